/*
 * Handles the select-city header. Only the left button is handled here, and it finishes the
 * activity with the shared back animation; other ids are ignored.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class SelectCityClickListener implements View.OnClickListener{

	final SelectCityActivity activity;
	
	SelectCityClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_button:
			activity.finish();
			activity.overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
			break;
		}
	}
	
}
