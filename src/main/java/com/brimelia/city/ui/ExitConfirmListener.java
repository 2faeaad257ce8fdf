/*
 * Dialog button handler for leaving the destination screen: it logs the event, dismisses the
 * dialog it was given and then finishes the activity, so the dialog does not outlive it.
 */
package com.brimelia.city.ui;

import android.content.DialogInterface;

import com.brimelia.dialog.CustomAlertDialog;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final DestinationActivity activity;
	final CustomAlertDialog dialog;
	
	ExitConfirmListener(DestinationActivity activity, CustomAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.trackPageStart("tra_dest_back_ok");
		dialog.dismiss();
		activity.finish();
	}

}
