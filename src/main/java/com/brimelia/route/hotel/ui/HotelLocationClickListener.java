/*
 * Click handler for the hotel location screen where only the back view closes it; taps on any
 * other id fall through and change nothing.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;

import com.brimelia.R;

class HotelLocationClickListener implements View.OnClickListener {
	final HotelLocationActivity activity;

	HotelLocationClickListener(HotelLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			activity.finish();
			break;
		}
	}

}
