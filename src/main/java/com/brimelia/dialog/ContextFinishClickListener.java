package com.brimelia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dismisses the dialog and, if asked, finishes the Activity passed in as a Context. That context
 * must be an Activity.
 */
class ContextFinishClickListener implements
		DialogInterface.OnClickListener {
	final DialogManager owner;
	final boolean finishOnClick;
	final Context context;
	ContextFinishClickListener(
			DialogManager owner, boolean finishOnClick, Context context) {
		this.owner = owner;
		this.finishOnClick = finishOnClick;
		this.context = context;
	}
	
	@Override
	public void onClick(
			DialogInterface dialog, int which) {
		dialog.dismiss();
		if (finishOnClick) {
			((Activity) context).finish();
		}
	}
}
