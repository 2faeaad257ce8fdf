/*
 * Request body naming the trip's cities by place id, with a bean getter and setter for the list.
 */
package com.brimelia.travel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The start-date request: the place ids of the trip's cities.
 */
public class AskStartDate implements Serializable {
	private List<String> city;

	public List<String> getCity() {
		return city;
	}

	public void setCity(List<String> city) {
		this.city = city;
	}
}
