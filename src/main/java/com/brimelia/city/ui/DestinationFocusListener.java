package com.brimelia.city.ui;

import android.view.View;

/**
 * Enters search mode on focus. On blur it calls exitSearch and updates visibility.
 */
class DestinationFocusListener implements View.OnFocusChangeListener {

	final DestinationActivity activity;
	
	DestinationFocusListener(DestinationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.enterSearch();
		} else {
			activity.exitSearch();
			activity.updateSelectedVisibility();
		}
	}

}
