/*
 * Negative-button handler for the dialog that shows the server's brimeliaSay text. It records
 * tracking event "10904" with Choice set to Cancel, then dismisses the dialog without sending any
 * update.
 */
package com.brimelia.route.traffic.ui;

import android.content.DialogInterface;

import co.brimelia.common.util.MapBuilder;

class BrimeliaSayCancelListener implements DialogInterface.OnClickListener {
	
	final TrafficDiffHotelCallback parent;
	
	BrimeliaSayCancelListener(TrafficDiffHotelCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.trackEvent("10904", new MapBuilder().put("Choice", "Cancel").getMap());
		dialog.dismiss();
	}
}
