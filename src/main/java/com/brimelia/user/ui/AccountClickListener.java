/*
 * Each click reads the current user from UserApplication and picks the next step from that user's
 * state, so the rows act on the latest binding data. The dialogs and binding calls are methods of
 * AccountBindActivity.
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

/**
 * Routes clicks on the account binding rows: a contact opens its bind screen or the change
 * confirmation, a third-party account is authorized and bound, or unbound after a confirmation;
 * the account the user is logged in with is left alone.
 */
class AccountClickListener implements View.OnClickListener {
    final AccountBindActivity activity;

    AccountClickListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click, so a binding made since the last click is already seen.
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        switch (v.getId()) {
            case R.id.iv_accountbind_back:
                activity.finish();
                break;
            case R.id.kvl_phone:
                if (user.getMobile().equals("")) {
                    openContact(PersonalCenterBindPhoneActivity.class);
                } else {
                    activity.showChangeBindDialog("mobile");
                }
                break;
            case R.id.kvl_email:
                // Checked before the address, so an unverified email opens the set-email dialog
                // even though an address is stored.
                if (user.getEmailStat() == 2) {
                    activity.showSetEmailDialog();
                } else if (user.getEmail().equals("")) {
                    openContact(PersonalCenterBindEmailActivity.class);
                } else {
                    activity.showChangeBindDialog("email");
                }
                break;
            case R.id.kvl_facebook:
                onPlatform(user, "facebook", Facebook.NAME);
                break;
            case R.id.kvl_wechat:
                onPlatform(user, "wchat", Wechat.NAME);
                break;
            case R.id.kvl_sina:
                onPlatform(user, "sina", SinaWeibo.NAME);
                break;
            case R.id.kvl_qq:
                onPlatform(user, "qq", QQ.NAME);
                break;
        }
    }

    private void openContact(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        // Both bind screens receive action=setContact; changing an existing contact goes through
        // showChangeBindDialog instead.
        intent.putExtra("action", "setContact");
        activity.startActivity(intent);
    }

    /**
     * mode is the string used in the login mode and in OauthInfo names; platform is the ShareSDK
     * name passed to bindPlatform.
     */
    private void onPlatform(BrimeliaUser user, String mode, String platform) {
        // Tested first, so the account the user logged in with gets showLoginRequired and is
        // neither bound again nor unbound.
        if (user.getCurLoginMode().equals(mode)) {
            activity.showLoginRequired();
        } else if (!user.containsThirdPlatform(mode)) {
            activity.bindPlatform(platform);
        } else {
            activity.showUnbindDialog(mode);
        }
    }
}
