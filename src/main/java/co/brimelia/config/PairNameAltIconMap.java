/*
 * Alternate transport-name icons keyed by comma-joined names; only "train,flight" has a combined
 * entry, and it reuses the flight icon.
 */
package co.brimelia.config;

import com.brimelia.R;
import java.util.Hashtable;

final class PairNameAltIconMap extends Hashtable<String, Integer> {
	PairNameAltIconMap() {
		this.put("flight", R.drawable.icon_pair_alt_flight);
		this.put("train", R.drawable.icon_pair_alt_train);
		this.put("bus", R.drawable.icon_pair_alt_bus);
		this.put("driving", R.drawable.icon_pair_alt_flight);
		this.put("train,flight", R.drawable.icon_pair_alt_flight);
	}
}
