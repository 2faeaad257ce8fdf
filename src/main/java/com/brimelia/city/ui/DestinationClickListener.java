/*
 * Routes clicks on the destination screen: confirm submits the destinations, back logs an event
 * and asks before leaving, and clear cancels the search; other ids do nothing.
 */
package com.brimelia.city.ui;

import android.view.View;

import com.brimelia.R;

class DestinationClickListener implements View.OnClickListener {

	final DestinationActivity activity;
	
	DestinationClickListener(DestinationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_confirm:
			activity.submitDestinations();
			break;
		case R.id.back:
			activity.trackPageStart("tra_dest_back");
			activity.confirmExit();
			break;
		case R.id.clear:
			activity.cancelSearch();
			break;
		}
	}

}
