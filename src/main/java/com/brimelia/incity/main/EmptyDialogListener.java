/*
 * Dialog button handler whose click does nothing beyond what the dialog itself does on a button
 * press.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener
{
	final InCityDetailEdit editor;

	EmptyDialogListener(InCityDetailEdit edit)
	{
		editor = edit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
