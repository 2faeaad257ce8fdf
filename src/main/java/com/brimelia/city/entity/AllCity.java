/*
 * A serializable bean holding a country name and its City entries. The list starts empty rather
 * than null, so getCity returns an empty list until setCity replaces it.
 */
package com.brimelia.city.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country name and its cities, one entry of the configuration's "all" list.
 */
public class AllCity implements Serializable {
	private String country;
	private List<City> city = new ArrayList<City>();

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public List<City> getCity() {
		return city;
	}

	public void setCity(List<City> city) {
		this.city = city;
	}
}
