/*
 * Button handler for the network error dialog in handleMessage. It only dismisses the dialog and
 * leaves the payment page open.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
	final BrimeliaOrderPayAty activity;

	ErrorDismissListener(BrimeliaOrderPayAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
