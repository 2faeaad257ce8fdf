package com.brimelia.travel.preference;

import android.view.View;

/**
 * Close and confirm buttons on HoteltypeActivity.
 */
class HotelTypeClickListener implements View.OnClickListener{

	final HoteltypeActivity activity;
	
	HotelTypeClickListener(HoteltypeActivity activity) {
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
			// Confirm calls the activity's hideFloatView.
			activity.hideFloatView();
			break;
		}
	}
	
}
