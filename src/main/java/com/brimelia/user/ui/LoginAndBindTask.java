/*
 * Runs the inherited bind-register request for LoginAndBindActivity. On success it starts
 * HomeActivity from the activity's host activity, and the returned user is not read here.
 */
package com.brimelia.user.ui;

import com.brimelia.activity.HomeActivity;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

/**
 * Bind Task of {@link LoginAndBindActivity}
 * 成功后回到首页
 */
class LoginAndBindTask extends BindRegisterTask {

	final LoginAndBindActivity activity;

	public LoginAndBindTask(LoginAndBindActivity activity){
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(BrimeliaUser brimeliaUser){
		HomeActivity.start(activity.getHostActivity());
	}
}
