/*
 * Maps transport names, single or as comma-joined pairs, to icons for
 * TransportIcons.getPairNameIcon. Order is significant: "train,flight" and "flight,train" are
 * separate keys with separate drawables, and keys not listed fall back to the default pair icon.
 */
package co.brimelia.config;

import com.brimelia.R;
import java.util.Hashtable;

final class PairNameIconMap extends Hashtable<String, Integer> {
	PairNameIconMap() {
		this.put("flight", R.drawable.icon_pair_flight);
		this.put("train", R.drawable.icon_pair_train);
		this.put("bus", R.drawable.icon_pair_bus);
		this.put("driving", R.drawable.icon_pair_flight);
		this.put("train,flight", R.drawable.icon_pair_train_flight);
		this.put("flight,train", R.drawable.icon_pair_flight_train);
		this.put("flight,bus", R.drawable.icon_pair_flight_bus);
		this.put("bus,flight", R.drawable.icon_pair_bus_flight);
		this.put("train,bus", R.drawable.icon_pair_train_bus);
		this.put("bus,train", R.drawable.icon_pair_bus_train);
	}
}
