/*
 * Wraps one page of traffic results with the filter state sent back to the client; the list
 * travels under the key "list" and the filter starts as an empty TrafficFilterInResult.
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TrafficListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public TrafficFilterInResult getFilter() {
		return filter;
	}

	@JSONField(name = "list")
	public List<Traffic> getRouteTraffics() {
		return routeTraffics;
	}

	/**
	 * Delegates to List.get, so it throws NullPointerException before setRouteTraffics and
	 * IndexOutOfBoundsException for i outside 0..size-1.
	 */
	public Traffic getTraffic(int i) {
		return routeTraffics.get(i);
	}

	public void setFilter(TrafficFilterInResult filter) {
		this.filter = filter;
	}

	@JSONField(name = "list")
	public void setRouteTraffics(List<Traffic> routeTraffics) {
		this.routeTraffics = routeTraffics;
	}

	private List<Traffic> routeTraffics;

	private TrafficFilterInResult filter = new TrafficFilterInResult();
}
