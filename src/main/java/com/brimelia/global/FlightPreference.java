/*
 * Serializable flight preferences kept in five lists: airlines, a route blacklist, flight types,
 * cabin classes and departure times. Each isContains method checks membership in one list and
 * returns false if that list has been set to null. The getter and setter for classType are
 * annotated with the JSON key "class", which is a Java keyword and cannot be a field name.
 */
package com.brimelia.global;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机票偏好选择
 */
public class FlightPreference implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> getBlack() {
		return black;
	}

	@JSONField(name = "class")
	public List<Integer> getClassType() {
		return classType;
	}

	public List<String> getCom() {
		return com;
	}

	public List<Integer> getTime() {
		return time;
	}

	public List<Integer> getType() {
		return type;
	}

	public boolean isContains(String limitFlight) {
		if (black != null) {
			return black.contains(limitFlight);// 是否包含航线的限制
		}
		return false;
	}

	public boolean isContainsAirTeam(String airTeam) {
		if (com != null) {
			return com.contains(airTeam);// 航空公司偏好设置
		}
		return false;
	}

	public boolean isContainsClass(int _class) {
		if (classType != null) {
			// The int is boxed, so contains compares by Integer.equals.
			return classType.contains(_class);// 舱位设置
		}
		return false;
	}

	public boolean isContainsTime(int time) {
		if (this.time != null) {
			return this.time.contains(time);// 出发时间
		}
		return false;
	}

	public boolean isContainsType(int flightType) {
		if (type != null) {
			return type.contains(flightType);// 航班偏好
		}
		return false;
	}

	public void setBlack(List<String> black) {
		this.black = black;
	}

	@JSONField(name = "class")
	public void setClassType(List<Integer> classType) {
		this.classType = classType;
	}

	public void setCom(List<String> com) {
		this.com = com;
	}

	public void setTime(List<Integer> time) {
		this.time = time;
	}

	public void setType(List<Integer> type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "FlightPreference [com=" + com + ", black=" + black + ", type="
				+ type + ", classType=" + classType + ", time=" + time + "]";
	}

	// 航空公司偏好设置
	private List<String> com = new ArrayList<String>();

	// 航线黑名单
	private List<String> black = new ArrayList<String>() {
		{
			// Defaults: the blacklist starts with "1" and classType with 1, so a new instance
			// answers isContains("1") and isContainsClass(1) with true. These double-brace
			// initialisers are anonymous ArrayList subclasses, which keep a reference to the
			// enclosing instance.
			add("1");
		}
	};

	// 航班偏好
	private List<Integer> type = new ArrayList<Integer>();

	// 舱位设置
	private List<Integer> classType = new ArrayList<Integer>() {
		{
			// This one-element default is what isContainsClass(1) sees on a new instance.
			add(1);
		}
	};
	// 交通的时间偏好
	private List<Integer> time = new ArrayList<Integer>();
}
