/*
 * Closes the user-info screen on any click, whichever view it is attached to.
 */
package com.brimelia.user.ui;

import android.view.View;

final class UserInfoCloseListener implements View.OnClickListener {
	final PersonalCenterUserInfoActivity activity;
	UserInfoCloseListener(PersonalCenterUserInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
