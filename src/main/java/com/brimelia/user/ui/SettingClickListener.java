/*
 * One click handler for all of SettingFragment's rows, dispatched by view id. Some rows open
 * screens directly, others call fragment methods (WeChat account, app store, Facebook, the exit
 * dialog), and the account row switches HomeActivity's page. Unknown ids do nothing.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;

/**
 * The rows of the settings page: back, the avatar (log in for a guest, the profile otherwise),
 * account binding, password, follow and like, about and logout.
 */
class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_back:
                fragment.getActivity().onBackPressed();
                break;
            case R.id.rl_setting_headimg:
                // The literal comes first, so a null login mode counts as not guest; the current
                // user itself must not be null.
                if ("guest".equals(UserApplication.getInstance().getCurrentUser().getCurLoginMode())) {
                    // Guests start the login flow with false, and a signed-in user gets the
                    // profile screen instead.
                    LoginActivity.startLoginAsRoot(fragment.getActivity(), false);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), PersonalCenterUserInfoActivity.class));
                }
                break;
            // This row casts the host to HomeActivity, so the fragment must live in HomeActivity
            // or the click throws ClassCastException; it changes the page rather than starting an
            // activity.
            case R.id.setting_accountbinditem:
                ((HomeActivity) fragment.getActivity()).showPage(HomeActivity.PAGE_ACCOUNT);
                break;
            case R.id.setting_changepwd:
                fragment.startActivity(new Intent(fragment.getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.setting_guanzhumioji:
                fragment.copyWeChatAccount();
                break;
            case R.id.setting_dianzanmioji:
                fragment.openAppStore();
                break;
            case R.id.setting_likemioji_infacebook:
                fragment.openFacebook();
                break;
            case R.id.setting_aboutmioji:
                fragment.startActivity(new Intent(fragment.getActivity(), AboutBrimeliaActivity.class));
                break;
            case R.id.setting_exitlogin:
                // Logout goes through a dialog, so nothing changes until the dialog is answered.
                fragment.showExitDialog();
                break;
            default:
                break;
        }
    }
}
