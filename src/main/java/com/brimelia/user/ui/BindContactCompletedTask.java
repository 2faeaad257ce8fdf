/*
 * Bind-registration task run once a contact has been registered; on success it hands control back
 * to the activity, which starts verification.
 */
package com.brimelia.user.ui;

import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

 class BindContactCompletedTask
		extends
			BindRegisterTask {
  final RegisterBindContactInfoActivity activity;

	public BindContactCompletedTask(RegisterBindContactInfoActivity activity){
		super(activity);
    this.activity = activity;
	}

	@Override
	protected void onSuccess(BrimeliaUser user){
    this.activity.startVerification();
	}
}
