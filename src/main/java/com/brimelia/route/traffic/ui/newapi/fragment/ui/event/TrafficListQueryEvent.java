/*
 * Wraps a single query value as a DataEvent with no extra state.
 */
package com.brimelia.route.traffic.ui.newapi.fragment.ui.event;

public class TrafficListQueryEvent<TrafficListQuery> extends DataEvent<TrafficListQuery> {
	public TrafficListQueryEvent(TrafficListQuery data) {
		super(data);
	}
}
