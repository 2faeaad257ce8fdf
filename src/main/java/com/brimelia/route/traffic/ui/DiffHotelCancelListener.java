/*
 * Negative-button handler for the dialog that warns about a different hotel. It records tracking
 * event "10904" with Choice set to Cancel and dismisses the dialog, so no update request is sent.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;

import co.brimelia.common.util.MapBuilder;

class DiffHotelCancelListener implements DialogInterface.OnClickListener {
	
	final TrafficDiffHotelCallback parent;
	
	DiffHotelCancelListener(TrafficDiffHotelCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.trackEvent("10904", new MapBuilder().put("Choice", "Cancel").getMap());
		dialog.dismiss();
	}
}
