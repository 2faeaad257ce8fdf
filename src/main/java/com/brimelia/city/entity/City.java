/*
 * A serializable id and name pair with no behaviour beyond its getters and setters; both fields
 * are null until set.
 */
package com.brimelia.city.entity;

import java.io.Serializable;

/**
 * A city of one country in the configuration's "all" list.
 */
public class City implements Serializable {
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
