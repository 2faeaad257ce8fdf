/*
 * Serializable value object for one stop on a route: name, description, float latitude and
 * longitude, an index, a traffic note and a view type. Coordinates are set either one at a time or
 * together from a single "lng,lat" string through setLocation, and toString lists every field.
 */
package com.brimelia.map;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapRoute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String des;
	private float lat;
	private float lng;
	private int viewType;
	private String traffic;// 交通
	private int idx;

	/**
	 * Source-retained marker annotation: it is dropped at compile time and does not limit the
	 * values setViewType accepts.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ViewType {}
	/**
	 * Each type constant is a distinct power of two, so types can be combined with OR and tested
	 * with AND, e.g. TYPE_VIEW | TYPE_EAT gives 0x0A.
	 */
	public static final int TYPE_NULL	= 0x01;
	public static final int TYPE_VIEW	= 0x02;
	public static final int TYPE_HOTEL	= 0x04;
	public static final int TYPE_EAT	= 0x08;
	public static final int TYPE_PLANE	= 0x10;
	public static final int TYPE_TRAIN	= 0x20;
	public static final int TYPE_TAXI	= 0x40;
	public static final int TYPE_BUS	= 0x80;
	public static final int TYPE_BUY	= 0x100;

	/**
	 * viewType, traffic and idx keep their defaults of 0, null and 0; a viewType of 0 matches none
	 * of the TYPE_ constants.
	 */
	public MapRoute(String name, String des, float lat, float lng) {
		this.name = name;
		this.des = des;

		this.lat = lat;
		this.lng = lng;
	}

	public MapRoute() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	/**
	 * Longitude comes first: "120.5,30.25" sets lng=120.5 and lat=30.25. A null string, fewer than
	 * two parts or an unparsable number is swallowed silently. Because lat is assigned before lng,
	 * a bad first part leaves the new lat paired with the old lng.
	 */
	public void setLocation(String poi) {
		try {
			String p[] = poi.split(",");
			this.lat = Float.valueOf(p[1]);
			this.lng = Float.valueOf(p[0]);
		} catch (Exception e) { }
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(@ViewType int viewType) {
		this.viewType = viewType;
	}

	@Override
	public String toString() {
		return "MapRoute [name=" + name +
				", des=" + des +
				", lat=" + lat +
				", lng=" + lng +
				", idx=" + idx +
				", traffic=" + traffic +
				", viewType=" + viewType +
				"]";
	}
}
