/*
 * Runs the bind-register task from the bind-email screen; once it succeeds, shows the
 * imoji_info_reset_success string and finishes the screen without reading the returned user.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

final class BindEmailUserTask extends BindRegisterTask
	{
    	/**
    	 * Screen to message and close on success.
    	 */
    	final PersonalCenterBindEmailActivity emailActivity;
		public BindEmailUserTask(PersonalCenterBindEmailActivity activity) {
			super(activity);
			this.emailActivity = activity;
		}

		@Override
		protected void onSuccess(BrimeliaUser userInfo)
		{
			 UserApplication.getInstance().showMessage(
					 emailActivity.getString(R.string.imoji_info_reset_success));
			 emailActivity.finish();
		}
	}
