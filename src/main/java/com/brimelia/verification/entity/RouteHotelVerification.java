/*
 * Holds the fields of a hotel verification request as a bean whose fastjson form covers only part
 * of its state. The getters for city, date, icon, lname and name carry serialize=false and their
 * setters deserialize=false, so those five values move only through direct calls and never through
 * JSON. The tid field is filled once per instance from the current order manager, while
 * verify_type and otype start with preset values that a caller can override.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.order.OrderManager;

import java.util.ArrayList;
import java.util.List;

public class RouteHotelVerification {

	/**
	 * 1、酒店ID
	 * 2、入住日
	 * 3、离店日
	 * 4、房间数量
	 * 5、房型id
	 * 6、场次ID（tid）
	 * 7、加上type
	 */


	private String hid;
	private String type;
	private String source;
	/**
	 * Starts as "pc_fast" and is written to JSON as is unless setVerify_type replaces it.
	 */
	private String verify_type = "pc_fast";
	private int room_count;
	private String checkIn;
	private String checkOut;
	private List<String> selectRoom;
	private String cid;
	private String city;
	private String lname;
	private String date;
	private String icon;
	private String name;
	private int req_count;
	/**
	 * Starts at 1 and is serialized, so requests carry 1 unless setOtype is called.
	 */
	private int otype = 1;
	/**
	 * Evaluated when each instance is built, calling getOrderId twice; a null order id becomes an
	 * empty string, so tid is non-null unless setTid is later given null.
	 */
	private String tid =
			OrderManager.getInstance(false).getOrderId() == null ? "" : OrderManager.getInstance(false).getOrderId();


	public String getCheckIn() {
		return checkIn;
	}

	public String getCheckOut() {
		return checkOut;
	}

	public String getCid() {
		return cid;
	}


	/**
	 * Left out of fastjson output; the same flag sits on the other four display getters below.
	 */
	@JSONField(serialize = false)
	public String getCity() {
		return city;
	}

	@JSONField(serialize = false)
	public String getDate() {
		return date;
	}

	public String getHid() {
		return hid;
	}

	@JSONField(serialize = false)
	public String getIcon() {
		return icon;
	}

	@JSONField(serialize = false)
	public String getLname() {
		return lname;
	}

	@JSONField(serialize = false)
	public String getName() {
		return name;
	}

	public int getOtype() {
		return otype;
	}

	public int getReq_count() {
		return req_count;
	}

	public int getRoom_count() {
		return room_count;
	}

	public List<String> getSelectRoom() {
		return selectRoom;
	}

	public String getSource() {
		return source;
	}

	public String getTid() {
		return tid;
	}

	public String getType() {
		return type;
	}

	public String getVerify_type() {
		return verify_type;
	}

	public void setCheckIn(String checkIn) {
		this.checkIn = checkIn;
	}

	public void setCheckOut(String checkOut) {
		this.checkOut = checkOut;
	}


	public void setCid(String cid) {
		this.cid = cid;
	}

	/**
	 * Skipped when fastjson parses JSON into this class, so city keeps whatever a direct call set.
	 */
	@JSONField(deserialize = false)
	public void setCity(String city) {
		this.city = city;
	}

	@JSONField(deserialize = false)
	public void setDate(String date) {
		this.date = date;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	@JSONField(deserialize = false)
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@JSONField(deserialize = false)
	public void setLname(String lname) {
		this.lname = lname;
	}

	@JSONField(deserialize = false)
	public void setName(String name) {
		this.name = name;
	}

	public void setOtype(int otype) {
		this.otype = otype;
	}


	public void setReq_count(int req_count) {
		this.req_count = req_count;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	/**
	 * Stores the given list itself, with no copy, and accepts only an ArrayList although the
	 * getter hands back a List.
	 */
	public void setSelectRoom(ArrayList<String> selectRoom) {
		this.selectRoom = selectRoom;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVerify_type(String verify_type) {
		this.verify_type = verify_type;
	}

	@Override
	public String toString() {
		// Prints only eight fields; tid, otype, source, showSource and the five display fields are
		// left out.
		return "RouteHotelVerification [hid=" + hid + ", checkIn=" + checkIn + ", checkOut=" + checkOut
				+ ", selectRoom=" + selectRoom + ", cid=" + cid + ", type=" + type + ", verify_type=" + verify_type
				+ ", room_count=" + room_count + "]";
	}

	/** 渠道图标（show_source） */
	private String showSource;

	/**
	 * Carries no JSONField flag, so showSource is both written and read by fastjson.
	 */
	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}
}
