package co.brimelia.config;

import android.util.SparseIntArray;

/**
 * Alternate pair icons for the same four masks as PairIconMap.
 */
final class PairAltIconMap extends SparseIntArray {
	PairAltIconMap() {
		this.put(2, 2130839050);
		this.put(4, 2130838063);
		this.put(8, 2130838699);
		this.put(256, 2130839051);
	}
}
