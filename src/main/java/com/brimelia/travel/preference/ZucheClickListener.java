package com.brimelia.travel.preference;

import android.view.View;

/**
 * Back and next buttons on ZucheActivity. Next saves the choices and opens the hotel screen.
 */
class ZucheClickListener implements View.OnClickListener{

	final ZucheActivity activity;
	
	ZucheClickListener(ZucheActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131361965:
				activity.trackPageStart("tra_info_traffic_back");
				activity.finish();
				break;
			case 2131362332:
				activity.saveAndOpenHotel();
				break;
		}
	}
	
}
