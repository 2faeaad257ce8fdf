package com.brimelia.travel.preference;

import android.view.View;

/**
 * Handles only the close button on SelectCityActivity. Other ids are ignored.
 */
class SelectCityClickListener implements View.OnClickListener{

	final SelectCityActivity activity;
	
	SelectCityClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362045:
			activity.finish();
			activity.overridePendingTransition(2130968586, 2130968589);
			break;
		}
	}
	
}
