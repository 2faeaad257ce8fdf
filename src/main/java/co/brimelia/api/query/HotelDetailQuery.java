/*
 * Hotel detail request with the same constructor fields and the same annotation type as
 * HotelDetailFromListQuery, plus a rooms count that only a setter fills.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.alibaba.fastjson.JSONObject;

@BrimeliaApi(tokenType = TokenType.USER, type = "h002")
public class HotelDetailQuery extends QueryParam {
	private int adults;
	private String id;
	/**
	 * Starts at 0, and the constructor never touches it; only setMode changes it.
	 */
	private int mode = 0;
	private JSONObject hInfo; // 酒店展示用 等信息
	private String tid;
	private int ridx;
	/**
	 * The constructor does not set this, so it stays 0 until setRooms is called.
	 */
	private int rooms;

	/**
	 * Takes id, display info, trip id, route index and adults in that order. Mode and rooms keep
	 * their defaults of 0.
	 */
	public HotelDetailQuery(String id, JSONObject hInfo, String tid, int ridx,
			int adults) {
		this.id = id;
		this.hInfo = hInfo;
		this.tid = tid;
		this.ridx = ridx;
		this.adults = adults;
	}

	public int getAdults() {
		return adults;
	}

	public String getId() {
		return id;
	}

	public int getMode() {
		return mode;
	}

	public int getRidx() {
		return ridx;
	}

	public int getRooms() {
		return rooms;
	}

	public String getTid() {
		return tid;
	}

	public JSONObject gethInfo() {
		return hInfo;
	}

	public void setAdults(int adults) {
		this.adults = adults;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRidx(int ridx) {
		this.ridx = ridx;
	}

	public void setRooms(int rooms) {
		this.rooms = rooms;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void sethInfo(JSONObject hInfo) {
		this.hInfo = hInfo;
	}
}
