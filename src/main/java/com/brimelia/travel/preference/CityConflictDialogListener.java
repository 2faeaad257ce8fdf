/*
 * Button handler for the same-city warning that ForeignCityItemClickListener shows; any button
 * only dismisses the dialog, so the current selection and screen stay as they were.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class CityConflictDialogListener implements DialogInterface.OnClickListener {

	final ForeignCityItemClickListener listener;
	
	CityConflictDialogListener(ForeignCityItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
