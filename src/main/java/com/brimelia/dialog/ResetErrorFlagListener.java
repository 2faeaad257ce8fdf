/*
 * Clears networkDialogShowing when the network error dialog is cancelled, letting the next dialog
 * appear.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

class ResetErrorFlagListener implements
		DialogInterface.OnCancelListener {
	final DialogManager owner;
	ResetErrorFlagListener(DialogManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(
			DialogInterface dialog) {
		owner.networkDialogShowing = false;
	}
}
