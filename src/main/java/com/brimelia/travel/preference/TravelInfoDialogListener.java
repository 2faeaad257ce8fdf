/*
 * Applies a traveller-count choice: the tapped item index selects the text from travellerOptions
 * shown in personCountView, then the dialog closes. The index must fall inside that array.
 */
package com.brimelia.travel.preference;

import android.content.DialogInterface;

class TravelInfoDialogListener implements DialogInterface.OnClickListener{

	final TravelInfoActivity activity;
	
	TravelInfoDialogListener(TravelInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.personCountView.setText(activity.travellerOptions[which]);  
		dialog.dismiss();
	}
	
}
