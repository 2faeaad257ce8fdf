/*
 * A mutable holder of three public counts. The constructor stores them as given, without carrying
 * minutes over into hours.
 */
package com.brimelia.uitls;

/**
 * A length of time split into whole days, hours and minutes.
 */
public class TimeSpan {
	public long days;
	public long hours;
	public long minutes;

	public TimeSpan(long days, long hours, long minutes) {
		this.days = days;
		this.hours = hours;
		this.minutes = minutes;
	}
}
