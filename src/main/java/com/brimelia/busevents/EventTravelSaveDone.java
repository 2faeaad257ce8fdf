/*
 * Event carrying one id string, set at construction and read-only afterwards.
 */
package com.brimelia.busevents;

public class EventTravelSaveDone {

	private String id;

	public EventTravelSaveDone(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
