/*
 * Dismiss hook of the registration guide dialog; unless the register button set the confirmed flag
 * first, dismissal launches the home screen and finishes the hosting activity.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.activity.HomeActivity;

class GuideDialogDismissListener implements DialogInterface.OnDismissListener {
		final RegisterGuideDialog owner;

		GuideDialogDismissListener(RegisterGuideDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			if (!this.owner.confirmed) {
				HomeActivity.launch(this.owner.context);
				this.owner.activity.finish();
			}
		}
	}
