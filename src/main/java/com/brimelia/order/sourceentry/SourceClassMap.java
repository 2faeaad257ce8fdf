/*
 * Fills the type-key map at construction with five entries, one subclass of Source per travel type
 * key.
 */
package com.brimelia.order.sourceentry;

import java.util.HashMap;

final class SourceClassMap extends HashMap<String, Class<? extends Source>> {

	private static final long serialVersionUID = 1L;

	SourceClassMap() {
		put("bus", BusSource.class);
		put("driving", DriveSource.class);
		put("flight", FlightSource.class);
		put("hotel", HotelSource.class);
		put("train", TrainSource.class);
	}

}
