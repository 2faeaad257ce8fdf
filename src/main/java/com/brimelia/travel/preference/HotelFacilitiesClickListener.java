/*
 * Handles the facilities screen header: the left button finishes the activity with the shared back
 * animation, and the right button calls saveSelection on the activity.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class HotelFacilitiesClickListener implements View.OnClickListener{

	final HotelfacilitiesActivity activity;
	
	HotelFacilitiesClickListener(HotelfacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_left_button:
				activity.finish();
				activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
				break;
			case R.id.header_right_button:
				activity.saveSelection();
				break;
		}
	}
	
}
