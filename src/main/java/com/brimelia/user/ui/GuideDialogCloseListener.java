/*
 * Close-button handler of the registration guide dialog: it records an analytics event, clears the
 * shared confirmed flag and dismisses, so the dismiss listener sends the user home.
 */
package com.brimelia.user.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

class GuideDialogCloseListener implements View.OnClickListener {
		final RegisterGuideDialog owner;
		final AlertDialog dialog;

		GuideDialogCloseListener(RegisterGuideDialog owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			com.umeng.analytics.MobclickAgent.onEvent(owner.context,"30503");
			this.owner.confirmed = false;
			this.dialog.dismiss();
		}
	}
