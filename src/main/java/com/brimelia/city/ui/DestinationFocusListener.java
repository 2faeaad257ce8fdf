package com.brimelia.city.ui;

import android.view.View;

/**
 * Shows the float view on focus. On blur it calls launchLogin and updates visibility.
 */
class DestinationFocusListener implements View.OnFocusChangeListener {

	final DestinationActivity activity;
	
	DestinationFocusListener(DestinationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.showFloatView();
		} else {
			activity.launchLogin();
			activity.updateSelectedVisibility();
		}
	}

}
