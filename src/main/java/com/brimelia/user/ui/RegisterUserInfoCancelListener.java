/*
 * Negative-button handler of the profile refresh prompt on the user-info registration screen; it
 * only closes the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

class RegisterUserInfoCancelListener implements DialogInterface.OnClickListener {
		final RegisterUserInfoClickListener owner;

		RegisterUserInfoCancelListener(RegisterUserInfoClickListener owner) {
			this.owner = owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
