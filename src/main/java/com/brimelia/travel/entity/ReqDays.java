/*
 * Bean pairing a city with the number of days planned there; the fields start as null and 0.
 */
package com.brimelia.travel.entity;

import java.io.Serializable;

/**
 * Days the planned trip gives one city.
 */
public class ReqDays implements Serializable {
	private String city;
	private int days;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}
}
