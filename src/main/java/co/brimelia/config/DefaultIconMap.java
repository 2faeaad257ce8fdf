/*
 * Maps the integer keys 1 through 5 to star drawables; TransportIcons builds one instance and
 * exposes it as defaultIcons.
 */
package co.brimelia.config;

import android.util.SparseIntArray;
import com.brimelia.R;

final class DefaultIconMap extends SparseIntArray {
	DefaultIconMap() {
		this.put(1, R.drawable.icon_star_one_default);
		this.put(2, R.drawable.icon_hotel_star_2);
		this.put(3, R.drawable.icon_hotel_star_3);
		this.put(4, R.drawable.icon_hotel_star_4);
		this.put(5, R.drawable.icon_hotel_star_5);
	}
}
