/*
 * Bind-registration task the personal settings screen uses to unlink a third-party account; it
 * runs on the fragment's activity and on success shows the fragment's unlink-success message.
 * Errors go to the base task's handling.
 */
package com.brimelia.user.ui;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.BindRegisterTask;
import com.brimelia.user.entity.BrimeliaUser;

  class ThirdPartyUnbindTask extends BindRegisterTask {
    final PersonalSettingFragment fragment;

    public ThirdPartyUnbindTask(PersonalSettingFragment fragment) {
      super(fragment.getActivity());
      this.fragment = fragment;
    }

    @Override
    protected void onSuccess(BrimeliaUser user) {
      UserApplication.getInstance().showMessage(this.fragment.getString(R.string.user_account_set_unrelate_success));
    }
  }
