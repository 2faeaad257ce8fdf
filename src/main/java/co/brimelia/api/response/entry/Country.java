/*
 * Holds a country's id, name and City list; the list starts empty, so an answer without cities
 * still gives a list to loop over.
 */
package co.brimelia.api.response.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country of the configuration and its cities.
 */
public class Country implements Serializable {
	private String id;
	private String name;
	/**
	 * setCity replaces this list rather than adding to it.
	 */
	private List<City> city = new ArrayList<City>();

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

	public List<City> getCity() {
		return city;
	}

	public void setCity(List<City> city) {
		this.city = city;
	}
}
