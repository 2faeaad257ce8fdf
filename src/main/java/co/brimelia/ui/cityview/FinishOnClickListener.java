/*
 * Dialog click handler that closes the memo editing activity without saving, whichever button was
 * pressed.
 */
package co.brimelia.ui.cityview;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final AddChangeMemoAty activity;

	FinishOnClickListener(AddChangeMemoAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
