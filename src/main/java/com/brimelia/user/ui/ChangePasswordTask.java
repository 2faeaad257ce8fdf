/*
 * Submits a password change for ChangePasswordActivity through the inherited ChangeUserTask. On
 * success it shows a toast, stores the returned user as the application's current user, and closes
 * the activity.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ChangeUserTask;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.BrimeliaUser;

class ChangePasswordTask extends ChangeUserTask {
	final ChangePasswordActivity activity;

	public ChangePasswordTask(ChangePasswordActivity activity, ChangeQuery param){
		super(activity, param);
		this.activity = activity;
		setFinishOnError(false);
		setTitle("提交中...");
	}

	/**
	 * @description: 提交用户修改成功
	 */
	@Override
	protected void onSuccess(BrimeliaUser brimeliaUser){
		// 提示密码修改成功
		UserApplication.getInstance()
				.showToast(activity, activity.getString(R.string.user_center_change_password_success));
		// The returned user replaces the current user before the activity closes.
		UserApplication.getInstance().setCurrentUser(brimeliaUser);
		activity.finish();
	}
}
