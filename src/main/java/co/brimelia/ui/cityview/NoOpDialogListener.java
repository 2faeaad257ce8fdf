/*
 * Dialog click handler for the restaurant screen that takes no action when a button is pressed.
 */
package co.brimelia.ui.cityview;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final RestaurantDetailAty activity;

	NoOpDialogListener(RestaurantDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
