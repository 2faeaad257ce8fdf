/*
 * Bean of one located place's id and name, with a toString printing both; equals is not
 * overridden, so two instances are equal only when they are the same object.
 */
package com.brimelia.travel.entity;

import java.io.Serializable;

/**
 * The id and name of a located city or country.
 */
public class LocDetail implements Serializable {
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

	@Override
	public String toString() {
		return "LocDetail{id=" + id + ", name=" + name + "}";
	}
}
