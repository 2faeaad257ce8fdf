/*
 * Holds one configured city; dur is an int count of days that stays 0 when the configuration
 * leaves it out, and aleph is kept as a string.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * A city of the configuration's start and destination lists: its id, display name, index letter
 * (aleph) and the days the planner suggests for it.
 */
public class City implements Serializable {
	/**
	 * The id is a string, not a number, so compare it with equals.
	 */
	private String id;
	private String name;
	private String aleph;
	private int dur;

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

	public String getAleph() {
		return aleph;
	}

	public void setAleph(String aleph) {
		this.aleph = aleph;
	}

	public int getDur() {
		return dur;
	}

	public void setDur(int dur) {
		this.dur = dur;
	}
}
