/*
 * User fetch task for the personal settings screen that redraws the account info once the fetch
 * ends, whether it loaded a user or failed.
 */
package com.brimelia.user.ui;

import android.app.Activity;

import com.brimelia.user.UserFetchTask;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.error.TaskError;

  class UserInfoRefreshTask extends UserFetchTask {
    final PersonalSettingFragment fragment;

    public UserInfoRefreshTask(PersonalSettingFragment fragment, Activity activity) {
      super(activity);
      this.fragment = fragment;
      // Finish-on-error is turned off for this refresh.
      setFinishOnError(false);
    }

    @Override
    protected void onUserLoaded(BrimeliaUser brimelia_user)
    {
      this.fragment.refreshAccountInfo();
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
      // The fragment still redraws on error, then the base class decides whether the error counts
      // as handled.
      this.fragment.refreshAccountInfo();
      return super.handleCustomError(error);
    }
  }
