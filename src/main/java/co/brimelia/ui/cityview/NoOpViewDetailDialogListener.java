/*
 * Dialog click handler for the view detail screen that takes no action when a button is pressed.
 */
package co.brimelia.ui.cityview;

import android.content.DialogInterface;

class NoOpViewDetailDialogListener implements DialogInterface.OnClickListener {

	final ViewDetailAty activity;

	NoOpViewDetailDialogListener(ViewDetailAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
