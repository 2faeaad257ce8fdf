/*
 * Single click handler for the personal settings rows, dispatching on the clicked view's id.
 * Profile and password rows open their screens; contact rows open a bind screen when the contact
 * is empty and otherwise ask the fragment to confirm; social rows show a toast, start
 * authorization or confirm removal, depending on the login mode and linked platforms. Logout only
 * requests a confirmation.
 */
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

class PersonalSettingClickListener implements View.OnClickListener {
  final PersonalSettingFragment fragment;

  PersonalSettingClickListener(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Read once for the login-mode checks, while other checks fetch the current user again; a
    // logged-in user is required here.
    BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
    Intent intent;

    switch (v.getId()) {
      case R.id.nickname_layout:
        intent = new Intent(this.fragment.getActivity(), PersonalCenterUserInfoActivity.class);
        this.fragment.startActivity(intent);
        break;
      case R.id.third_party_layout:
        intent = new Intent(this.fragment.getActivity(), ChangePasswordActivity.class);
        this.fragment.startActivity(intent);
        break;

      case R.id.mobile_layout:
        // An empty mobile opens the phone bind screen in setContact mode; otherwise the fragment
        // shows its bind confirmation for the mobile type.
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
      case R.id.email_layout:
      {
        // Email status 2 takes precedence over the empty check, showing the quit confirmation
        // instead of any bind flow.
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
      case R.id.qq_layout:
        // Same rule for each social row: the platform used for the current login only shows a
        // toast, an unlinked one starts ShareSDK authorization, a linked one asks to confirm
        // removal. Login-mode and platform checks use this app's keys such as wchat, while
        // authorize takes the ShareSDK platform name.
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
      case R.id.wechat_layout:
        if (user.getCurLoginMode().equals("wchat"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("wchat")) {
          this.fragment.authorize(Wechat.NAME);
        } else
          this.fragment.showRemoveConfirm("wchat");
        break;
      case R.id.sina_layout:
        if (user.getCurLoginMode().equals("sina"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("sina")) {
          this.fragment.authorize(SinaWeibo.NAME);
        } else
          this.fragment.showRemoveConfirm("sina");
        break;
      case R.id.facebook_layout:
        if (user.getCurLoginMode().equals("facebook"))
        {
          this.fragment.showToast();
        }
        else if (!UserApplication.getInstance().getCurrentUser().containsThirdPlatform("facebook")) {
          this.fragment.authorize(Facebook.NAME);
        } else
          this.fragment.showRemoveConfirm("facebook");
        break;
      case R.id.logout_text:
        // Nothing is logged out here; only the confirmation is requested.
        this.fragment.showLogoutConfirm();
        break;
    }
  }
}
