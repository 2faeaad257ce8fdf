/*
 * A serializable holder of one content string, read and written only through its getter and
 * setter.
 */
package com.brimelia.route.hotel.entity;

import java.io.Serializable;

/**
 * One comment of a hotel's or a restaurant's comm_content list, as the speak list shows it.
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
