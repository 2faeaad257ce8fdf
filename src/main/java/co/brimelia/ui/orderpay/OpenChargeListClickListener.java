/*
 * Click handler for the zero-payment charge-list link, which opens the order-complete detail and
 * the charge list.
 */
package co.brimelia.ui.orderpay;

import android.view.View;

class OpenChargeListClickListener implements View.OnClickListener {
	final BrimeliaOrderPayAty activity;

	OpenChargeListClickListener(BrimeliaOrderPayAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openOrderComplete();
	}
}
