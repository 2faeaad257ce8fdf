/*
 * Closes the given payment terms screen on click by calling finish on it.
 */
package com.brimelia.order.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BrimeliaPaymentTermsActivity activity;

	FinishClickListener(BrimeliaPaymentTermsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
