/*
 * Dismisses the dialog on any button click, whatever the which argument holds.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final PersonalSettingFragment fragment;
    DismissDialogListener(PersonalSettingFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}
}
