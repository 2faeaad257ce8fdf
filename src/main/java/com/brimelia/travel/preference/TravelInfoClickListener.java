package com.brimelia.travel.preference;

import android.view.View;

/**
 * Controls on TravelInfoActivity. cityPickMode is set before the selector opens: 0 for departure,
 * 1 for return.
 */
class TravelInfoClickListener implements View.OnClickListener{

	final TravelInfoActivity activity;
	
	TravelInfoClickListener(TravelInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131361965:
			activity.trackPageStart("tra_info_back");
			activity.finish();
			break;
		case 2131362333:
			activity.cityPickMode = 0;
			activity.openCitySelector(activity.departCityView.getText().toString());
			break;
		case 2131362334:
			activity.cityPickMode = 1;
			activity.openCitySelector(activity.returnCityView.getText().toString());
			break;
		// Both time views open the same picker.
		case 2131362336:
			activity.openTimePicker();
			break;
		case 2131362338:
			activity.openTimePicker();
			break;
		case 2131362339:
			activity.checkTripDuration();
			break;
		case 2131362332:
			activity.launchLogin();
			break;
		}
	}
	
}
