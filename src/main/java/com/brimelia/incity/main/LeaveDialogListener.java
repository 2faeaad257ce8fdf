/*
 * Leaves the editor from a dialog button: the dialog is dismissed first, then the editor finishes
 * through finishWithBackup.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class LeaveDialogListener implements DialogInterface.OnClickListener
{
	final InCityDetailEdit editor;

	LeaveDialogListener(InCityDetailEdit edit)
	{
		editor = edit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
        dialog.dismiss();
        editor.finishWithBackup();
	}
}
