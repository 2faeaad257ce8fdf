package co.brimelia.config;

import java.util.Hashtable;

/**
 * Keys are comma-joined names in travel order, so "train,flight" and "flight,train" map to
 * different icons; "driving" shares the flight icon.
 */
final class PairNameIconMap extends Hashtable<String, Integer> {
	PairNameIconMap() {
		this.put("flight", 2130838347);
		this.put("train", 2130838350);
		this.put("bus", 2130838343);
		this.put("driving", 2130838347);
		this.put("train,flight", 2130838352);
		this.put("flight,train", 2130838349);
		this.put("flight,bus", 2130838348);
		this.put("bus,flight", 2130838344);
		this.put("train,bus", 2130838351);
		this.put("bus,train", 2130838345);
	}
}
