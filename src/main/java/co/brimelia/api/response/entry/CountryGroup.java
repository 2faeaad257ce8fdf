/*
 * Groups a list of Country entries under a code and a name; code can be set but has no getter
 * here.
 */
package co.brimelia.api.response.entry;

import java.util.List;

public class CountryGroup {
	private String code,name;
	private List<Country> countries;

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public List<Country> getCountries() {
		return countries;
	}

	public void setName(String name) {
		this.name = name;
	}
}
