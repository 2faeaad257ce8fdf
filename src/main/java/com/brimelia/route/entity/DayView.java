/*
 * Represents one stop of a day: its name, times, coordinate, price, type and tag, plus an optional
 * traffic summary and an optional idle string. Its unserialized helpers turn the stop into one to
 * three list rows for RouteDayAdapter and into a MapRoute for the map.
 */
package com.brimelia.route.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.route.ui.RouteDayAdapter;
import com.telneza.webmap.MapRoute;

public class DayView {

	public String id;
	private Integer dur;
	private String stime;
	private String etime;
	private String name;
	private String lname;
	private String coord;
	private Float price;
	private Integer type;
	private String tag;
	private TrafficSummary traffic;
	private String idle;

	public String getCoord() {
		return coord;
	}

	/**
	 * Works with getDayItemType. Row 0 is the stop itself, row 1 is the traffic note when traffic
	 * exists, and the idle text fills the remaining row. Rows past getShowCount still return idle.
	 */
	@JSONField(serialize = false)
	public Object getDayItemDate(int index) {
		switch (index) {
		case 0:
			return this;
		default:
			if (index == 1) {

				return traffic != null ? traffic.getShow() : idle;
			} else {

				return idle;
			}
		}
	}

	/**
	 * With traffic set, the rows are item, note, then title. Without traffic they are item, then
	 * title. Any index above 1 maps to TYPE_TITLE.
	 */
	@JSONField(serialize = false)
	public int getDayItemType(int index) {
		if (index == 0) {
			return RouteDayAdapter.TYPE_ITEM;
		} else {
			if (index == 1) {
				return traffic != null ? RouteDayAdapter.TYPE_NOTE
						: RouteDayAdapter.TYPE_TITLE;
			} else {
				return RouteDayAdapter.TYPE_TITLE;
			}
		}
	}

	public Integer getDur() {
		return dur;
	}

	public String getEtime() {
		return etime;
	}

	public String getId() {
		return id;
	}

	public String getIdle() {
		return idle;
	}

	public String getLname() {
		return lname;
	}

	/**
	 * Builds a new MapRoute on every call, from name, stime as the description, coord and type.
	 * The caller sets its index.
	 */
	@JSONField(serialize = false)
	public MapRoute getMapRoute() {
		MapRoute map = new MapRoute();
		map.setName(name);
		map.setDes(stime);
		map.setLocation(coord);
		map.setViewType(type);
		return map;
	}

	public String getName() {
		return name;
	}

	public Float getPrice() {
		return price;
	}

	/**
	 * Counts the stop row, plus one for traffic and one for a non-empty idle. So no traffic with
	 * empty idle gives 1, and traffic with non-empty idle gives 3.
	 */
	@JSONField(serialize = false)
	public int getShowCount() {
		return traffic == null ? TextUtils.isEmpty(idle) ? 1 : 2 : TextUtils
				.isEmpty(idle) ? 2 : 3;
	}

	public String getStime() {
		return stime;
	}

	public String getTag() {
		return tag;
	}

	public TrafficSummary getTraffic() {
		return traffic;
	}

	public Integer getType() {
		return type;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public void setDur(Integer dur) {
		this.dur = dur;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdle(String idle) {
		this.idle = idle;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTraffic(TrafficSummary traffic) {
		this.traffic = traffic;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "DayView [id=" + id + ", dur=" + dur + ", stime=" + stime
				+ ", etime=" + etime + ", name=" + name + ", lname=" + lname
				+ ", coord=" + coord + ", price=" + price + ", type=" + type
				+ ", tag=" + tag + ", traffic=" + traffic + ", idle=" + idle
				+ "]";
	}
}
