/*
 * Holds only a nationality id string; the name itself is not stored in this class.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;

/**
 * A nationality of the configuration; its name is looked up in the place map by id.
 */
public class Nation implements Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
