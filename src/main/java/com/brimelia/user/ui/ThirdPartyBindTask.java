/*
 * Bind-registration task the personal settings screen uses to link a third-party account; success
 * shows a confirmation message.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.error.TaskError;

class ThirdPartyBindTask extends BindRegisterTask {
  final PersonalSettingFragment fragment;

  public ThirdPartyBindTask(PersonalSettingFragment fragment) {
    super(fragment.getActivity());
    this.fragment = fragment;
  }

  @Override
  protected void onSuccess(BrimeliaUser user) {
    UserApplication.getInstance().showMessage(fragment.getString(R.string.user_account_set_relate_success));
  }

  @Override
  protected boolean handleCustomError(TaskError err) {
    boolean handled;
    // Error code 2 is handled here by having the fragment show its unbind dialog for the btype of
    // the query sent; any other code falls back to the base task's handling.
    if (err.getCode() == 2)
    {
      this.fragment.showUnbindDialog(super.query.getBtype());
      handled = true;
    }
    else
    {
      handled = super.handleCustomError(err);
    }
    return handled;
  }
}
