/*
 * Runs the user-change task for the bind-email screen; on success it shows the
 * imoji_info_reset_success string and closes that screen, ignoring the returned user.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ChangeUserTask;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.BrimeliaUser;

final class BindEmailChangeTask extends ChangeUserTask
	{
    	/**
    	 * Kept as the concrete screen so onSuccess can finish it.
    	 */
    	final PersonalCenterBindEmailActivity emailActivity;
		public BindEmailChangeTask(PersonalCenterBindEmailActivity activity,
				ChangeQuery info) {
			super(activity, info);
			this.emailActivity = activity;
		}

		@Override
		protected void onSuccess(BrimeliaUser result)
		{
			 UserApplication.getInstance().showMessage(emailActivity.getString(R.string.imoji_info_reset_success));
			 emailActivity.finish();
		}
	}
