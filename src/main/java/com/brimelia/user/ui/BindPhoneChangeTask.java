/*
 * Phone counterpart of the change task: after the user change succeeds it shows the
 * imoji_info_reset_success string, then closes the bind-phone screen; the returned user is not
 * read.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ChangeUserTask;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.BrimeliaUser;

final class BindPhoneChangeTask extends ChangeUserTask
	{

		/**
		 * Concrete screen kept so onSuccess can finish it.
		 */
		final PersonalCenterBindPhoneActivity phoneActivity;
		public BindPhoneChangeTask(PersonalCenterBindPhoneActivity activity, ChangeQuery info) {
			super(activity, info);
			phoneActivity = activity;
		}
		
		@Override
		protected void onSuccess(BrimeliaUser result)
		{
			 UserApplication.getInstance().showMessage(phoneActivity.getString(R.string.imoji_info_reset_success));

			 phoneActivity.finish();
		}
	
	}
