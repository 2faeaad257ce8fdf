/*
 * Registration task started from the contact-binding screen; its success result chooses between
 * chaining a bind step and going home.
 */
package com.brimelia.user.ui;

import com.brimelia.user.RegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

class BindContactSubmitTask
		extends
			RegisterTask {
  final RegisterBindContactInfoActivity activity;

	public BindContactSubmitTask(RegisterBindContactInfoActivity activity){
		super(activity);
    this.activity = activity;
	}

	@Override
	protected void onSuccess(BrimeliaUser user){
    // A pending bound query is flagged for binding and passed to the completion task; with none,
    // the user goes straight home.
    if (this.activity.boundQuery != null){
      this.activity.boundQuery.setToBind(true);

			// bind task to the user
			new BindContactCompletedTask(activity).execute(this.activity.boundQuery);
		}else{
      this.activity.goHome();
		}
	}
}
