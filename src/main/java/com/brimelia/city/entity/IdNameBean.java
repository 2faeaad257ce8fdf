/*
 * Same shape as City: a serializable id string and name string, each null until set, with no logic
 * of its own.
 */
package com.brimelia.city.entity;

import java.io.Serializable;

/**
 * An id and its display name (airlines, hotel brands, hotel services, start cities).
 */
public class IdNameBean implements Serializable {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
