/*
 * Register-button handler of the registration guide dialog: it records an analytics event, closes
 * the dialog and opens the user-info registration screen.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

class GuideDialogRegisterListener implements View.OnClickListener {
		final RegisterGuideDialog owner;
		final AlertDialog dialog;

		GuideDialogRegisterListener(RegisterGuideDialog owner, AlertDialog dialog) {
			this.owner = owner;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			com.umeng.analytics.MobclickAgent.onEvent(owner.context,"30502");
			// Set before dismissing so the dismiss listener, which reads this flag, neither
			// launches home nor finishes the activity.
			this.owner.confirmed = true;
			this.dialog.dismiss();

			Intent intent = new Intent();
			intent.setClass(this.owner.context, RegisterUserInfoActivity.class);
			this.owner.context.startActivity(intent);
		}
	}
