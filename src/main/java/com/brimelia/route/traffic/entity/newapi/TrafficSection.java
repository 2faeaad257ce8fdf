/*
 * Adds departure, destination, seat type and ticket details to the fields inherited from
 * RouteTrafficSection; fastjson reads and writes the ticket details under the key "info".
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.RouteTrafficSection;

public class TrafficSection extends RouteTrafficSection {
	/**
	 * 出发地信息
	 */
	private TrafficDept trafficDept;
	/**
	 * 座位类型
	 */
	private String seatType;
	/**
	 * 目的地信息
	 */
	private TrafficDest trafficDest;
	/**
	 * 票信息
	 */
	private TicketInfo ticketInfo;

	public String getSeatType() {
		return seatType;
	}

	@JSONField(name = "info")
	public TicketInfo getTicketInfo() {
		return ticketInfo;
	}

	public TrafficDept getTrafficDept() {
		return trafficDept;
	}

	public TrafficDest getTrafficDest() {
		return trafficDest;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	@JSONField(name = "info")
	public void setTicketInfo(TicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public void setTrafficDept(TrafficDept trafficDept) {
		this.trafficDept = trafficDept;
	}

	public void setTrafficDest(TrafficDest trafficDest) {
		this.trafficDest = trafficDest;
	}

	/**
	 * Prints only the four fields declared in this class; inherited fields from
	 * RouteTrafficSection do not appear, and ticketInfo, trafficDept and trafficDest print through
	 * their own toString or as null.
	 */
	@Override
	public String toString() {
		return "TrafficSection{" + "ticketInfo=" + ticketInfo + ", seatType='"
				+ seatType + '\'' + ", trafficDept=" + trafficDept
				+ ", trafficDest=" + trafficDest + '}';
	}
}
