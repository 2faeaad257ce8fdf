/*
 * Handles the hotel preference screen's buttons by view id. Back logs a tracking event and closes
 * the activity. The other handled id makes resetView unclickable, logs two events and submits the
 * preference.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class HotelClickListener implements View.OnClickListener{
	
	final HotelActivity activity;
	
	HotelClickListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_prefer_back:
			activity.trackPageStart("tra_info_hotel_back");
			activity.finish();
			break;
		case 2131362076:
			activity.resetView.setClickable(false);
			activity.trackPageStart("tra_info_hotel_next");
			activity.trackPageStart("tra_info_go");
			activity.submitPreference();
			break;
		}
	}
	
}
