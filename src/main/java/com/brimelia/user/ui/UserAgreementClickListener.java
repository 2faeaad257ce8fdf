/*
 * Click handler on the phone registration screen that opens the user agreement activity on top,
 * leaving registration running.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener
		implements
			View.OnClickListener {
	final RegisterPhoneActivity activity;

	UserAgreementClickListener(RegisterPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity,
				UserAgreementActivity.class));
	}
}
