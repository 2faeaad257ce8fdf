/*
 * Runs the registration request for the set-password screen and records the outcome under event
 * 30402, with a State of Success or Fail. On success it makes the returned user current and shows
 * the registration guide dialog.
 */
package com.brimelia.user.ui;

import com.brimelia.common.application.UserApplication;
import com.brimelia.user.RegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

import co.brimelia.common.util.MapBuilder;
import common.model.error.TaskError;

/**
 * 设置密码
 */
class SetPasswordTask extends RegisterTask {

    final SetPasswordActivity activity;

    public SetPasswordTask(SetPasswordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BrimeliaUser brimeliaUser) {
        activity.trackEvent("30402", new MapBuilder().put("State", "Success").getMap());

        UserApplication.getInstance().setCurrentUser(brimeliaUser);
        new RegisterGuideDialog(activity).showGuideDialog();
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        activity.trackEvent("30402", new MapBuilder().put("State", "Fail").getMap());
        // Returns the inherited handling, so the default error reporting still runs after the
        // failure is tracked.
        return super.handleCustomError(error);
    }
}
