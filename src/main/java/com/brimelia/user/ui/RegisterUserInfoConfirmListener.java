/*
 * Positive-button handler of the profile refresh prompt: it reaches the activity through its click
 * listener, asks it to refresh, then closes the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class RegisterUserInfoConfirmListener implements DialogInterface.OnClickListener {
		final RegisterUserInfoClickListener owner;

		RegisterUserInfoConfirmListener(RegisterUserInfoClickListener owner) {
			this.owner = owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			this.owner.activity.refresh();
			dialog.dismiss();
		}
	}
