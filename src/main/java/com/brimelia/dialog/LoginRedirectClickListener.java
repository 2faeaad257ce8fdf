/*
 * Button listener for the login-expired dialog: it dismisses the dialog, starts the login screen
 * from the stored context cast to Activity, then finishes that activity.
 */
package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.brimelia.user.ui.LoginActivity;

class LoginRedirectClickListener implements
		DialogInterface.OnClickListener {
	final DialogManager owner;
	final Context context;
	LoginRedirectClickListener(
			DialogManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		dialog.dismiss();
		LoginActivity.startLogin((Activity) context);
		((Activity) context).finish();
	}
}
