package co.brimelia.config;

import android.util.SparseIntArray;

/**
 * Alternate route icons using the same mask keys as RouteIconMap.
 */
final class RouteAltIconMap extends SparseIntArray {
	RouteAltIconMap() {
		this.put(2, 2130838114);
		this.put(4, 2130838105);
		this.put(8, 2130838109);
		this.put(16, 2130838107);
		this.put(32, 2130838113);
		this.put(128, 2130838103);
		this.put(256, 2130838111);
	}
}
