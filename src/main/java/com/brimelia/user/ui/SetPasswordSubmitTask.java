/*
 * Boolean-result task that submits a password reset for the set-password screen and closes that
 * screen on success.
 */
package com.brimelia.user.ui;

import android.app.Activity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.BooleanResultTask;

/**
 * User Reset Password Submit Task
 */
 class SetPasswordSubmitTask
		extends
			BooleanResultTask {
  final SetPasswordActivity activity;

	public SetPasswordSubmitTask(SetPasswordActivity activity) {
		super(activity);
    this.activity = activity;
	}

	@Override
	protected void onSuccess(Boolean result) {
		// Only true shows the success message, returns RESULT_OK and finishes; false leaves the
		// screen open.
		if (result) {
			UserApplication.getInstance().showMessage(
          this.activity.getString(R.string.set_password_success));
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
		}
	}
}
