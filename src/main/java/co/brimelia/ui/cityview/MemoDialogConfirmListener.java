/*
 * Dialog click handler that starts the memo save on the activity, whichever button was pressed.
 */
package co.brimelia.ui.cityview;

import android.content.DialogInterface;

class MemoDialogConfirmListener implements DialogInterface.OnClickListener {

	final AddChangeMemoAty activity;

	MemoDialogConfirmListener(AddChangeMemoAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveMemo();
	}
}
