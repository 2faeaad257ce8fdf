/*
 * Positive-button handler of the purchase-timeout dialog for orders not marked fromOrder. It
 * closes the payment page through the callback's activity.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

class FinishActivityDialogListener implements DialogInterface.OnClickListener {
	final OrderTimeoutCallback timeoutCallback;

	FinishActivityDialogListener(OrderTimeoutCallback callback) {
		this.timeoutCallback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.timeoutCallback.activity.finish();
	}
}
