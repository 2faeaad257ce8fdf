/*
 * A bean of query fields for an update request: the same ids, city, adult count, duration slice
 * and string preferences as the route request, without a device code. It adds four boxed integer
 * preferences. None of the setters checks its input.
 */
package com.brimelia.route.entity;

/**
 * 修改时候的请求查询条件
 * 
 *
 */
public class UpdateTrafficHotelQuery {

	/**
	 * A boxed Integer, so an unset type stays null, unlike the int type in AskRouteRongcuo.
	 */
	private Integer type;
	private String uid;
	private String city;
	private String cid;
	/**
	 * Also boxed, and null until setAdult is called.
	 */
	private Integer adult;
	private String tid;
	private String sid;
	private String dur_slice;
	private String c_order; // 景点游览顺序偏好
	private String c_view_range;// 景点交通距离偏好
	private Integer v_prefer; // 景点（购物）偏好
	private Integer v_food_prefer; // 餐厅偏好
	private Integer v_shop_prefer; // 购物偏好
	private Integer v_intensity; // 高强度偏好
	private String c_food; // 美食偏好
	private String c_intensity; // 高强度偏好

	public Integer getAdult() {
		return adult;
	}

	public String getC_food() {
		return c_food;
	}

	public String getC_order() {
		return c_order;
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

	public String getDur_slice() {
		return dur_slice;
	}

	public String getSid() {
		return sid;
	}

	public String getTid() {
		return tid;
	}

	public Integer getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setAdult(Integer adult) {
		this.adult = adult;
	}

	public void setC_food(String c_food) {
		this.c_food = c_food;
	}

	public void setC_order(String c_order) {
		this.c_order = c_order;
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

	public void setDur_slice(String dur_slice) {
		this.dur_slice = dur_slice;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Prints the ids, city, adult count, duration slice, c_order, c_view_range and c_food. The
	 * integer preferences and c_intensity do not appear.
	 */
	@Override
	public String toString() {
		return "UpdateTrafficHotelQuery [type=" + type + ", uid=" + uid
				+ ", city=" + city + ", cid=" + cid + ", adult=" + adult
				+ ", tid=" + tid + ", sid=" + sid + ", dur_slice=" + dur_slice
				+ ", c_order=" + c_order + ", c_view_range=" + c_view_range
				+ ", c_food=" + c_food + "]";
	}

}
