/*
 * Serializable holder for one day of a plan: date, start and end time strings, a rest count, a
 * show count and a list of DayView blocks.
 */
package com.brimelia.global;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 每天景点的描述
 */
public class Day implements Serializable {
	// 每天的日期
	private String date;
	// 每天的起始时间和结束时间
	private String stime;
	private String etime;
	// 时间的片段(剩余的天数)
	private Integer rest;
	/**
	 * No setter for showCount exists in this class, so nothing here changes it from 0.
	 */
	private int showCount;
	// 每天的区块
	private ArrayList<DayView> view = new ArrayList<DayView>();

	public String getDate() {
		return date;
	}

	public String getEtime() {
		return etime;
	}

	public int[] getIndex(int day) {
		return new int[0];
	}

	public Integer getRest() {
		return rest;
	}

	public int getShowCount() {
		return showCount;
	}

	public String getStime() {
		return stime;
	}

	/**
	 * Returns the field itself, so callers that edit this list change the day's blocks directly.
	 */
	public ArrayList<DayView> getView() {
		return view;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setRest(Integer rest) {
		this.rest = rest;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setView(ArrayList<DayView> view) {
		this.view = view;
	}

}
