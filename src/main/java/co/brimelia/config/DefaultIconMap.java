package co.brimelia.config;

import android.util.SparseIntArray;

/**
 * Default icon ids keyed by small type numbers 1 to 5.
 */
final class DefaultIconMap extends SparseIntArray {
	DefaultIconMap() {
		this.put(1, 2130838597);
		this.put(2, 2130839041);
		this.put(3, 2130839010);
		this.put(4, 2130838018);
		this.put(5, 2130838014);
	}
}
