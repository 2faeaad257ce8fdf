/*
 * Handles the back button on the city-picking screen by saving the current selection as the trip's
 * destinations and closing the screen; other view ids are ignored.
 */
package com.brimelia.city.ui;

import android.view.View;

import com.brimelia.R;

class ConfirmClickListener implements View.OnClickListener {

	final SelectCityActivity activity;
	
	ConfirmClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			activity.travel.setDests(activity.selectedDests);
			activity.finish();
			break;
		}		
	}

}
