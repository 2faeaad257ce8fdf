package co.brimelia.config;

import android.util.SparseIntArray;

/**
 * Pair icons exist only for masks 2, 4, 8 and 256.
 */
final class PairIconMap extends SparseIntArray {
	PairIconMap() {
		this.put(2, 2130839054);
		this.put(4, 2130838069);
		this.put(8, 2130838700);
		this.put(256, 2130838792);
	}
}
