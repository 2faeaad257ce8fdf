/*
 * Serializable query for a transport list, carrying departure and destination cities and times,
 * the chosen item's id and times, a second from/to city pair, a departure time range and a current
 * ticket start time. Values come in through the eleven-argument constructor or the setters and go
 * out through getters. With fastjson, the time range is written and read under the JSON key
 * "depttime_range", while the current ticket start time is marked to be left out in both
 * directions.
 */
package com.brimelia.route.traffic.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 交通工具列表查询query
 */
public class TrafficListQuery implements Serializable {
	/**
	 * Java serialization compares this value on read; changing it makes previously written
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String deptCity;// 出发城市
	private String destCity;// 目的地城市
	private String destTime;
	private String deptTime;// 出发时间
	private String selectedid;// 查询的id
	private String selectedTime;// 选择交通工具的出发时间
	private String selectedDestTime;// 到达时间
	private String fromCity;// 出发城市
	private String toCity;// 目的地城市
	/**
	 * Read and written only through the DeptTimeRange accessors, whose annotations map it to the
	 * key "depttime_range" rather than the "deptTimeRange" the accessor names would give.
	 */
	private String depttime_range;

	@JSONField(name = "depttime_range")
	public void setDeptTimeRange(String depttime_range) {
		this.depttime_range = depttime_range;
	}

	@JSONField(name = "depttime_range")
	public String getDeptTimeRange() {
		return depttime_range;
	}

	/**
	 * Argument order differs from field order: deptTime comes before destTime, and depttime_range
	 * before currentTicketStartTime, so positional calls must follow this signature.
	 */
	public TrafficListQuery(String deptCity, String destCity, String deptTime, String destTime, String selectedid,
			String selectedTime, String selectedDestTime, String fromCity, String toCity,
			String depttime_range, String currentTicketStartTime) {
		this.deptCity = deptCity;
		this.destCity = destCity;
		this.destTime = destTime;
		this.deptTime = deptTime;
		this.selectedid = selectedid;
		this.selectedTime = selectedTime;
		this.selectedDestTime = selectedDestTime;
		this.fromCity = fromCity;
		this.toCity = toCity;
		this.currentTicketStartTime = currentTicketStartTime;
		this.depttime_range = depttime_range;
	}

	public String getCurrentTicketStartTime() {
		return currentTicketStartTime;
	}

	public String getDeptCity() {
		return deptCity;
	}

	public String getDeptTime() {
		return deptTime;
	}

	public String getDestCity() {
		return destCity;
	}

	public String getDestTime() {
		return destTime;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getSelectedDestTime() {
		return selectedDestTime;
	}

	public String getSelectedTime() {
		return selectedTime;
	}

	public String getSelectedid() {
		return selectedid;
	}

	public String getToCity() {
		return toCity;
	}

	public void setCurrentTicketStartTime(String currentTicketStartTime) {
		this.currentTicketStartTime = currentTicketStartTime;
	}

	public void setDeptCity(String deptCity) {
		this.deptCity = deptCity;
	}

	public void setDeptTime(String deptTime) {
		this.deptTime = deptTime;
	}

	public void setDestCity(String destCity) {
		this.destCity = destCity;
	}

	public void setDestTime(String destTime) {
		this.destTime = destTime;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public void setSelectedDestTime(String selectedDestTime) {
		this.selectedDestTime = selectedDestTime;
	}

	public void setSelectedTime(String selectedTime) {
		this.selectedTime = selectedTime;
	}

	public void setSelectedid(String selectedid) {
		this.selectedid = selectedid;
	}

	public void setToCity(String toCity) {
		this.toCity = toCity;
	}

	// 当前出发时间
	@JSONField(deserialize = false, serialize = false)
	private String currentTicketStartTime;

}
