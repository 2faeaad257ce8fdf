/*
 * Pairs a place string with an integer day count, dur, which is 0 until set.
 */
package co.brimelia.api.query.entry;

import java.io.Serializable;

/**
 * A city and its days, as sent to and returned by the city-duration request.
 */
public class DestDur implements Serializable {
	private String place;
	private int dur;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public int getDur() {
		return dur;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}
}
