/*
 * Serializable segment of a RouteTrafficTicket. It holds carrier, number and duration; the
 * transfer time and description; the vehicle type, size and class; and the departure and arrival
 * nodes. dept and dest start as empty TrafficNodeInfo objects, so RouteTraffic's city and time
 * getters can call into a fresh section. They stay non-null unless setDept or setDest is passed
 * null. toString prints every field, and the nodes through their own toString.
 */
package com.brimelia.global;

import java.io.Serializable;

public class RouteTrafficSection implements Serializable {

	private static final long serialVersionUID = 1L;
	// 航空公司
	private String corp;
	// 航班号
	private String no;
	// 飞行段时长
	private String dur;
	// 相邻两段的换乘时间,飞机一般为前一段的到达时间,和后一段的起飞时间
	private Integer transTime;
	private String transDesc;
	// 交通工具类型
	private String type;
	// 交通工具大小
	private String size;
	// 交通工具的舱位
	private String cls;
	// 交通出发地理位置信息
	private TrafficNodeInfo dept = new TrafficNodeInfo();
	// 交通目的地理位置信息
	private TrafficNodeInfo dest = new TrafficNodeInfo();

	public String getCls() {
		return cls;
	}

	public String getCorp() {
		return corp;
	}

	public TrafficNodeInfo getDept() {
		return dept;
	}

	public TrafficNodeInfo getDest() {
		return dest;
	}

	public String getDur() {
		return dur;
	}

	public String getNo() {
		return no;
	}

	public String getSize() {
		return size;
	}

	public String getTransDesc() {
		return transDesc;
	}

	/**
	 * Boxed Integer that stays null until setTransTime is called, so callers that unbox it must
	 * check first.
	 */
	public Integer getTransTime() {
		return transTime;
	}

	public String getType() {
		return type;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public void setCorp(String corp) {
		this.corp = corp;
	}

	/**
	 * Replaces the default node; passing null makes RouteTraffic's getFirstDeptCityName and
	 * getFirstDeptTime throw on this section.
	 */
	public void setDept(TrafficNodeInfo dept) {
		this.dept = dept;
	}

	public void setDest(TrafficNodeInfo dest) {
		this.dest = dest;
	}

	public void setDur(String dur) {
		this.dur = dur;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTransDesc(String transDesc) {
		this.transDesc = transDesc;
	}

	public void setTransTime(Integer transTime) {
		this.transTime = transTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "RouteTrafficSection{" + "corp='" + corp + '\'' + ", no='" + no
				+ '\'' + ", dur='" + dur + '\'' + ", transTime=" + transTime
				+ ", transDesc='" + transDesc + '\'' + ", type='" + type
				+ '\'' + ", size='" + size + '\'' + ", cls='" + cls + '\''
				+ ", dept=" + dept + ", dest=" + dest + '}';
	}

}
