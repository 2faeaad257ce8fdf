/*
 * Pairs a city and a country location detail as a serializable value, each read and set on its
 * own; toString lists the country before the city.
 */
package com.brimelia.travel.entity;

import java.io.Serializable;

public class LocBack implements Serializable {
	LocDetail city;
	LocDetail country;

	public LocDetail getCity() {
		return city;
	}

	public LocDetail getCountry() {
		return country;
	}

	public void setCity(LocDetail city) {
		this.city = city;
	}

	public void setCountry(LocDetail country) {
		this.country = country;
	}

	@Override
	public String toString() {
		return "LocBack{country=" + country + ", city=" + city + "}";
	}

}
