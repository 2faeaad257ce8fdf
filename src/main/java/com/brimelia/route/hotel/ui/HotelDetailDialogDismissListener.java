/*
 * Dialog button handler that only closes the dialog, leaving the hotel detail activity and its
 * current selection unchanged.
 */
package com.brimelia.route.hotel.ui;

import android.content.DialogInterface;

class HotelDetailDialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final HotelDetailActivity activity;

	HotelDetailDialogDismissListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
