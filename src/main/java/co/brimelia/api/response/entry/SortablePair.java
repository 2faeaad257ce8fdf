/*
 * Code and label pair ordered by its key string, so a list of these sorts by key through
 * Comparable.
 */
package co.brimelia.api.response.entry;

public class SortablePair implements Comparable {
	private String code,label;
	private String key;

	public int compareByKey(SortablePair sortablePair) {
		return key.compareTo(sortablePair.key);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int compareTo(Object o) {
		return compareByKey((SortablePair) o);
	}
}
