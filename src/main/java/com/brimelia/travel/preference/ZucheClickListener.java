/*
 * Handles the transport screen's top buttons by view id: back logs a tracking event and finishes,
 * and tv_travellers (nextButton) saves the preferences and opens the hotel screen.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class ZucheClickListener implements View.OnClickListener{

	final ZucheActivity activity;
	
	ZucheClickListener(ZucheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_prefer_back:
				activity.trackPageStart("tra_info_traffic_back");
				activity.finish();
				break;
			case R.id.tv_travellers:
				activity.saveAndOpenHotel();
				break;
		}
	}
	
}
