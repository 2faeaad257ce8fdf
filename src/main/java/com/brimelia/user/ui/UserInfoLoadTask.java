/*
 * Fetches the current user and calls the fragment's refreshUserInfo whether the fetch succeeds or
 * fails, so the screen is redrawn either way. On failure the inherited error handling still runs
 * afterwards.
 */
package com.brimelia.user.ui;

import android.app.Activity;

import com.brimelia.user.UserFetchTask;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.error.TaskError;

class UserInfoLoadTask extends UserFetchTask {

    final UserInfoFragment fragment;

    public UserInfoLoadTask(UserInfoFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
        setFinishOnError(false);
    }

    @Override
    protected void onUserLoaded(BrimeliaUser brimeliaUser) {
        fragment.refreshUserInfo();
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        fragment.refreshUserInfo();
        return super.handleCustomError(error);
    }
}
