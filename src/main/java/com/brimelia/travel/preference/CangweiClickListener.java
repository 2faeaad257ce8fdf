/*
 * Handles the two header buttons of CangweiActivity by view id: the left button closes the
 * activity with the shared back animation, and the right button asks the activity to save its
 * selection.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class CangweiClickListener implements View.OnClickListener{

	final CangweiActivity activity;
	
	CangweiClickListener(CangweiActivity activity) {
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
