/*
 * Holds the same seven type-mask keys as RouteIconMap, each paired with an alternate route
 * drawable; TransportIcons keeps one instance as routeAltIcons.
 */
package co.brimelia.config;

import android.util.SparseIntArray;
import com.brimelia.R;

final class RouteAltIconMap extends SparseIntArray {
	RouteAltIconMap() {
		this.put(2, R.drawable.icon_route_alt_mask_2);
		this.put(4, R.drawable.icon_route_alt_mask_4);
		this.put(8, R.drawable.icon_route_alt_mask_8);
		this.put(16, R.drawable.icon_route_alt_mask_16);
		this.put(32, R.drawable.icon_route_alt_mask_32);
		this.put(128, R.drawable.icon_route_alt_mask_128);
		this.put(256, R.drawable.icon_route_alt_mask_256);
	}
}
