/*
 * Clears networkDialogShowing when the login-expired dialog is cancelled, so another dialog can
 * open.
 */
package com.brimelia.dialog;

import android.content.DialogInterface;

class ResetLoginFlagListener implements
		DialogInterface.OnCancelListener {
	final DialogManager owner;
	ResetLoginFlagListener(DialogManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(
			DialogInterface dialog) {
		owner.networkDialogShowing = false;
	}
}
