/*
 * An empty annotation that marks the int mode argument passed to HotelActivity.startForResult.
 */
package com.brimelia.route.hotel.ui;

@interface FromMode {
}
