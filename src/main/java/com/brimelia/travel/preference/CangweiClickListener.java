package com.brimelia.travel.preference;

import android.view.View;

/**
 * Handles the close and confirm buttons on CangweiActivity.
 */
class CangweiClickListener implements View.OnClickListener{

	final CangweiActivity activity;
	
	CangweiClickListener(CangweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closes the screen and plays an exit animation. The animation override must come right
		// after finish().
		case 2131362045:
			activity.finish();
			activity.overridePendingTransition(2130968586, 2130968589);
			break;
		case 2131362046:
			activity.hideFloatView();
			break;
		}
	}
	
}
