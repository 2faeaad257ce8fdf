/*
 * A plain bean of request fields: user and trip ids, city, adult count, a duration slice, several
 * string preference fields and a device code that defaults to 2. Each field has a getter and a
 * setter with no checks.
 */
package com.brimelia.route.entity;

public class AskRouteRongcuo {
	/**
	 * A primitive int, so an unset type is 0 rather than null.
	 */
	private int type;
	private String uid;
	private String city;
	private String cid;
	/**
	 * Boxed, unlike type, so it stays null until it is set.
	 */
	private Integer adult;
	private String dur_slice;
	private String c_order;
	private String c_view_range;
	private String c_intensity;
	private String c_traffic;
	private String c_food;
	private String tid;
	private String sid;
	/**
	 * 1=web,2=安卓,3=IOS
	 */
	private int dev = 2;

	public Integer getAdult() {
		return adult;
	}

	public String getC_food() {
		return c_food;
	}

	public String getC_intensity() {
		return c_intensity;
	}

	public String getC_order() {
		return c_order;
	}

	public String getC_traffic() {
		return c_traffic;
	}

	public String getC_view_range() {
		return c_view_range;
	}

	public String getCid() {
		return cid;
	}

	public String getCity() {
		return city;
	}

	public int getDev() {
		return dev;
	}

	public String getDur_slice() {
		return dur_slice;
	}

	public String getSid() {
		return sid;
	}

	public String getTid() {
		return tid;
	}

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Accepts null, which clears the count.
	 */
	public void setAdult(Integer adult) {
		this.adult = adult;
	}

	public void setC_food(String c_food) {
		this.c_food = c_food;
	}

	public void setC_intensity(String c_intensity) {
		this.c_intensity = c_intensity;
	}

	public void setC_order(String c_order) {
		this.c_order = c_order;
	}

	public void setC_traffic(String c_traffic) {
		this.c_traffic = c_traffic;
	}

	public void setC_view_range(String c_view_range) {
		this.c_view_range = c_view_range;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Accepts any int, with no range check against the listed codes.
	 */
	public void setDev(int dev) {
		this.dev = dev;
	}

	public void setDur_slice(String dur_slice) {
		this.dur_slice = dur_slice;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Prints every field in declaration order except dev, so the device code never appears in this
	 * text.
	 */
	@Override
	public String toString() {
		return "AskRouteRongcuo [type=" + type + ", uid=" + uid + ", city="
				+ city + ", cid=" + cid + ", adult=" + adult + ", dur_slice="
				+ dur_slice + ", c_order=" + c_order + ", c_view_range="
				+ c_view_range + ", c_intensity=" + c_intensity
				+ ", c_traffic=" + c_traffic + ", c_food=" + c_food + ", tid="
				+ tid + ", sid=" + sid + "]";
	}

}
