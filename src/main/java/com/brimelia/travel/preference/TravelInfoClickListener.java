/*
 * Dispatches taps on the travel info screen by view id. Each city field sets cityPickMode (0 for
 * tv_depd, 1 for tv_deso) before opening the city selector with that field's current text. Both
 * date fields open the same time picker. Done and travellers hand off to the activity.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class TravelInfoClickListener implements View.OnClickListener{

	final TravelInfoActivity activity;
	
	TravelInfoClickListener(TravelInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_prefer_back:
			activity.trackPageStart("tra_info_back");
			activity.finish();
			break;
		case R.id.tv_depd:
			activity.cityPickMode = 0;
			activity.openCitySelector(activity.departCityView.getText().toString());
			break;
		case R.id.tv_deso:
			activity.cityPickMode = 1;
			activity.openCitySelector(activity.returnCityView.getText().toString());
			break;
		case R.id.tv_startdate:
			activity.openTimePicker();
			break;
		// Start and end date call the same method with no argument, so the picker is not told
		// which field was tapped.
		case R.id.tv_enddate:
			activity.openTimePicker();
			break;
		case R.id.tv_infodone:
			activity.checkTripDuration();
			break;
		case R.id.tv_travellers:
			activity.showTravellerPicker();
			break;
		}
	}
	
}
