/*
 * Runs the bind-register task from the bind-phone screen; once it succeeds, shows the
 * imoji_info_reset_success string and finishes the screen without reading the returned user.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

final class BindPhoneUserTask extends BindRegisterTask
	{
    	/**
    	 * Screen to message and close on success.
    	 */
    	final PersonalCenterBindPhoneActivity phoneActivity;
		public BindPhoneUserTask(PersonalCenterBindPhoneActivity activity) {
			super(activity);
			this.phoneActivity = activity;
		}

		@Override
		protected void onSuccess(BrimeliaUser userInfo)
		{
			 UserApplication.getInstance().showMessage(
					 phoneActivity.getString(R.string.imoji_info_reset_success));
			 phoneActivity.finish();
		}
	}
