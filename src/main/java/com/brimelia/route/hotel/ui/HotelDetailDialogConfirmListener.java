/*
 * Dialog button handler that applies the detail activity's selection and then closes the dialog.
 */
package com.brimelia.route.hotel.ui;

import android.content.DialogInterface;

class HotelDetailDialogConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final HotelDetailActivity activity;

	HotelDetailDialogConfirmListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirmation runs first, so the dialog stays open until confirmSelection returns.
		activity.confirmSelection();
		dialog.dismiss();
	}

}
