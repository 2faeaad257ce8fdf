/*
 * Click handler for the user-info registration screen's submit control: instead of submitting at
 * once it shows a prompt whose positive button refreshes through the activity and whose negative
 * button just closes it.
 */
package com.brimelia.user.ui;

import android.support.v7.app.AlertDialog.Builder;
import android.view.View;

import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;

 class RegisterUserInfoClickListener implements View.OnClickListener {
		final RegisterUserInfoActivity activity;

		RegisterUserInfoClickListener(RegisterUserInfoActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.nav_submit:
					// Page tracking starts as the prompt opens; ids other than nav_submit do
					// nothing.
					activity.trackPageStart("30504");
					Builder builder = new AlertDialogBuilder(activity);
					builder.setMessage(R.string.profile_refresh_hint);
					builder.setNegativeButton(R.string.profile_refresh_hint_cancel, new RegisterUserInfoCancelListener(this));
					builder.setPositiveButton(R.string.profile_refresh_hint_confirm, new RegisterUserInfoConfirmListener(this));
					builder.create().show();
					break;
			}
		}
	}
