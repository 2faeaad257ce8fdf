package com.brimelia.route.hotel.entity;

import java.io.Serializable;

/**
 * Hotel Detail Info
 */
public class HotelDetail implements Serializable {

	/**
	 * Holds no fields, so it serializes as an empty object.
	 */
	private static final long serialVersionUID = 1L;

}
