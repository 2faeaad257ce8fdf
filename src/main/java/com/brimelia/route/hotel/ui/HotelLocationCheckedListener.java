/*
 * Check-change listener bound to the hotel location screen; the callback gets the button and its
 * new state and leaves the activity as it is.
 */
package com.brimelia.route.hotel.ui;

import android.widget.CompoundButton;

class HotelLocationCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final HotelLocationActivity activity;

	HotelLocationCheckedListener(HotelLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		
	}

}
