package com.brimelia.route.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog on any button press and does nothing more; the activity reference is only
 * stored.
 */
class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener
{
	final TravelOverviewActivity activity;
	DismissDialogListener2(TravelOverviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
