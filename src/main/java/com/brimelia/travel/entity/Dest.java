/*
 * A trip destination keyed by place id; equality and hash use the place alone, so lists and sets
 * treat two entries for one city as the same whatever their name or days.
 */
package com.brimelia.travel.entity;

import java.io.Serializable;

/**
 * A destination city of a trip plan: its place id, its name and the days spent there
 * (-1 or 0 while the planner is to choose them).
 */
public class Dest implements Serializable {
	private String place;
	private String name;
	private int dur;

	/**
	 * The no-argument constructor leaves dur at 0, like the two-argument one.
	 */
	public Dest() {
	}

	public Dest(String place, String name) {
		this.place = place;
		this.name = name;
	}

	public Dest(String place, int dur, String name) {
		this(place, name);
		this.dur = dur;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDur() {
		return dur;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}

	/** Two dests are the same city when their places are equal. */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Dest)) {
			return false;
		}
		Dest other = (Dest) o;
		// Example: Dest("p1", 3, "A") equals Dest("p1", "B"); a null place equals only another
		// null place.
		return place == null ? other.place == null : place.equals(other.place);
	}

	@Override
	public int hashCode() {
		return place == null ? 0 : place.hashCode();
	}

	@Override
	public String toString() {
		return "Dest{place=" + place + ", name=" + name + ", dur=" + dur + "}";
	}
}
