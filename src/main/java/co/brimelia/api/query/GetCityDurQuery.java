/*
 * Plain bean for a USER-token request holding back and dept strings and a list of DestDur entries.
 * Every field stays null until its setter runs.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;
import co.brimelia.api.query.entry.DestDur;

import java.util.List;

@BrimeliaApi(tokenType = TokenType.USER, type = "c007")
public class GetCityDurQuery extends QueryParam {

	private String back;
	private String dept;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show up in the
	 * request.
	 */
	private List<DestDur> dest;

	public String getBack() {
		return back;
	}

	public String getDept() {
		return dept;
	}

	public List<DestDur> getDest() {
		return dest;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setDest(List<DestDur> dest) {
		this.dest = dest;
	}
}
