/*
 * Hotel detail request that locates a hotel by trip id, route index and hotel index. The adult
 * count is kept on the object but hidden from JSON. It shares its annotation type with
 * HotelDtFromRouteDtQuery.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.annotation.JSONField;

@BrimeliaApi(tokenType = TokenType.USER, type = "h003")
public class HotelDetailFromHistoryQuery extends QueryParam {

	private int adult;
	private int hidx;
	private int ridx;
	private String tid;

	public HotelDetailFromHistoryQuery(String tid, int ridx, int hidx, int adult) {
		this.tid = tid;
		this.ridx = ridx;
		this.hidx = hidx;
		this.adult = adult;
	}

	/**
	 * fastjson skips this property when serializing and deserializing. adult never appears in the
	 * request body and is never filled from JSON, so it is only local state.
	 */
	@JSONField(serialize = false, deserialize = false)
	public int getAdult() {
		return adult;
	}

	public int getHidx() {
		return hidx;
	}

	public int getRidx() {
		return ridx;
	}

	public String getTid() {
		return tid;
	}

	@JSONField(serialize = false, deserialize = false)
	public void setAdult(int adult) {
		this.adult = adult;
	}

	public void setHidx(int hidx) {
		this.hidx = hidx;
	}

	public void setRidx(int ridx) {
		this.ridx = ridx;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
