package com.brimelia.travel.preference;

import android.view.View;

/**
 * Close and confirm buttons on HotelfacilitiesActivity.
 */
class HotelFacilitiesClickListener implements View.OnClickListener{

	final HotelfacilitiesActivity activity;
	
	HotelFacilitiesClickListener(HotelfacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131362045:
				activity.finish();
				activity.overridePendingTransition(2130968586, 2130968589);
				break;
			case 2131362046:
				activity.launchLogin();
				break;
		}
	}
	
}
