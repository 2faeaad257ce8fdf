/*
 * A serializable request bean with one field; key stays null until setKey is called.
 */
package com.brimelia.city.entity;

import java.io.Serializable;

/**
 * The city search request: the keyword typed so far.
 */
public class SearchCityAsk implements Serializable {
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
