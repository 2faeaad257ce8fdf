/*
 * Groups the sections of one ticket with its mode string; fastjson reads and writes the section
 * list under the key "section", and toString prints each section through TrafficSection.toString.
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TrafficTicket implements Serializable {
	private String mode;
	private List<TrafficSection> trafficSections;

	public String getMode() {
		return mode;
	}

	@JSONField(name = "section")
	public List<TrafficSection> getTrafficSections() {
		return trafficSections;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@JSONField(name = "section")
	public void setTrafficSections(List<TrafficSection> trafficSections) {
		this.trafficSections = trafficSections;
	}

	@Override
	public String toString() {
		return "TrafficTicket{" + "mode='" + mode + '\''
				+ ", trafficSections=" + trafficSections + '}';
	}
}
