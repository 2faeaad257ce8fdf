package co.brimelia.config;

import android.util.SparseIntArray;

/**
 * Route icon ids keyed by single-bit type masks; combined bits are not keys and fall back.
 */
final class RouteIconMap extends SparseIntArray {
	RouteIconMap() {
		this.put(2, 2130838587);
		this.put(4, 2130838582);
		this.put(8, 2130838584);
		this.put(16, 2130838583);
		this.put(32, 2130838586);
		this.put(128, 2130838581);
		this.put(256, 2130838110);
	}
}
