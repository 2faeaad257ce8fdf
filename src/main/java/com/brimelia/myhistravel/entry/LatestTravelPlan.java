/*
 * Serializable holder for the latest trip plan: a memo, a user preference, a route list, a
 * summary, an id string and a time string, each with a getter and setter. getTripPlan derives a
 * fresh TripPlan from the summary's duration and departure date on every call.
 */
package com.brimelia.myhistravel.entry;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.Memo;
import com.brimelia.global.Route;
import com.brimelia.global.Summary;
import com.brimelia.global.UserPreference;
import com.brimelia.travel.entity.TripPlan;

import java.io.Serializable;
import java.util.List;

public class LatestTravelPlan implements Serializable {
	private Memo memo;
	private UserPreference prefer;
	private List<Route> route;
	private Summary summary;
	private String tid;

	private String utime;

	public Memo getMemo() {
		return memo;
	}

	public UserPreference getPrefer() {
		return prefer;
	}

	public List<Route> getRoute() {
		return route;
	}

	public Summary getSummary() {
		return summary;
	}

	public String getTid() {
		return tid;
	}

	/**
	 * Builds a new TripPlan on each call, copying only dur and depDate from summary. summary must
	 * be set first, because a null summary throws NullPointerException here.
	 */
	@JSONField
	public TripPlan getTripPlan() {

		TripPlan tripPlan = new TripPlan();
		tripPlan.setDur(summary.getDur());
		tripPlan.setFromDate(summary.getDepDate());
		return tripPlan;
	}

	public String getUtime() {
		return utime;
	}

	public void setMemo(Memo memo) {
		this.memo = memo;
	}

	public void setPrefer(UserPreference prefer) {
		this.prefer = prefer;
	}

	public void setRoute(List<Route> route) {
		this.route = route;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	/**
	 * memo and utime are not part of this text.
	 */
	@Override
	public String toString() {
		return "LatestTravelPlan [summary=" + summary + ", route=" + route
				+ ", tid=" + tid + ", prefer=" + prefer + "]";
	}

}
