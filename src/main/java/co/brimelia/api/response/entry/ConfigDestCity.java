/*
 * Holds a destination group's id and its Country list; the list starts empty, so getCountry
 * returns null only after setCountry(null).
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of the configuration's destination cities (a continent), holding its countries.
 */
public class ConfigDestCity implements Serializable {
	private String id;
	/**
	 * setCountry replaces this list as a whole rather than merging into it.
	 */
	private List<Country> country = new ArrayList<Country>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<Country> getCountry() {
		return country;
	}

	public void setCountry(List<Country> country) {
		this.country = country;
	}
}
