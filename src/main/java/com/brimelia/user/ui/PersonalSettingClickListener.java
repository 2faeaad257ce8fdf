package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;

/**
 * Routes clicks on the personal settings rows to the matching screen or confirm dialog on the
 * owning fragment.
 */
class PersonalSettingClickListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  PersonalSettingClickListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Read once here and used by the third-party cases; the other cases fetch the current user
    // again themselves.
    BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
    Intent intent;

    switch (v.getId()) {
      case R.id.user_account_myinfo_item:
        intent = new Intent(this.fragment.getActivity(), PersonalCenterUserInfoActivity.class);
        this.fragment.startActivity(intent);
        break;
      case R.id.user_account_accountset_item:
        intent = new Intent(this.fragment.getActivity(), ChangePasswordActivity.class);
        this.fragment.startActivity(intent);
        break;

      case R.id.user_account_phone_item:
        // An empty mobile means none is bound yet, so the bind screen opens in "setContact" mode;
        // otherwise the user confirms before changing it.
        if (UserApplication.getInstance().getCurrentUser().getMobile().equals(""))
        {
          intent = new Intent(this.fragment.getActivity(), PersonalCenterBindPhoneActivity.class);
          intent.putExtra("action", "setContact");
          this.fragment.startActivity(intent);
        }
        else
        {
          this.fragment.showBindConfirm("mobile");
        }
        break;
      case R.id.user_account_email_item:
      {
        // An email state of 2 takes priority over whether an email is present, and shows the quit
        // confirmation instead.
        if (UserApplication.getInstance().getCurrentUser().getEmailStat() == 2)
        {
          this.fragment.showQuitConfirm();
        }
        else
        {
          if (UserApplication.getInstance().getCurrentUser().getEmail().equals(""))
          {
            intent = new Intent(this.fragment.getActivity(), PersonalCenterBindEmailActivity.class);
            intent.putExtra("action", "setContact");
            this.fragment.startActivity(intent);
          }
          else
          {
            this.fragment.showBindConfirm("email");
          }
        }
      }
      break;
      case R.id.user_account_qq_item:
        // The platform used for the current login cannot be unbound from here, so only a toast is
        // shown.
        if (user.getCurLoginMode().equals("qq"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("qq")) {
          this.fragment.authorize(QQ.NAME);
        }
        else {
          this.fragment.showRemoveConfirm("qq");
        }
        break;
      case R.id.user_account_wechat_item:
        // Wechat uses the key "wchat" for both the login mode and the linked platform check.
        if (user.getCurLoginMode().equals("wchat"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("wchat")) {
          this.fragment.authorize(Wechat.NAME);
        } else
          this.fragment.showRemoveConfirm("wchat");
        break;
      case R.id.user_account_weibo_item:
        // Weibo uses the key "sina" for both checks.
        if (user.getCurLoginMode().equals("sina"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("sina")) {
          this.fragment.authorize(SinaWeibo.NAME);
        } else
          this.fragment.showRemoveConfirm("sina");
        break;
      case R.id.user_account_facebook_item:
        if (user.getCurLoginMode().equals("facebook"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("facebook")) {
          this.fragment.authorize(Facebook.NAME);
        } else
          this.fragment.showRemoveConfirm("facebook");
        break;
      case R.id.user_account_logout:
        this.fragment.showLogoutConfirm();
        break;
    }
  }
}
