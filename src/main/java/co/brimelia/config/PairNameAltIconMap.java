package co.brimelia.config;

import java.util.Hashtable;

/**
 * Only single names and "train,flight" are mapped; other combinations use the fallback.
 */
final class PairNameAltIconMap extends Hashtable<String, Integer> {
	PairNameAltIconMap() {
		this.put("flight", 2130837970);
		this.put("train", 2130837971);
		this.put("bus", 2130837969);
		this.put("driving", 2130837970);
		this.put("train,flight", 2130837970);
	}
}
