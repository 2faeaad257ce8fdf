/*
 * Carries a coordinate string and an integer mode as a query parameter, declared through the
 * BrimeliaApi annotation with type l001 and a user token; toString shows both fields.
 */
package com.brimelia.travel.entity;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

@BrimeliaApi(type = "l001", tokenType = TokenType.USER)
public class LocQuery extends QueryParam {
	String coord;
	int mode;

	public String getCoord() {
		return coord;
	}

	public int getMode() {
		return mode;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "Query{coord='" + coord + "', mode=" + mode + "}";
	}

}
