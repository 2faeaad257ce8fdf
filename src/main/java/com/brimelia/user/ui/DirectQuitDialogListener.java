/*
 * Handles the log-out-anyway button. It closes the dialog, starts the login screen from the
 * fragment's activity, clears third-party authorization cookies, logs the account out and finishes
 * the hosting activity.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.common.application.UserApplication;

import cn.sharesdk.framework.ShareSDK;

/**
 * "Log out anyway" of the unbound-account warning: logs out without binding a contact and opens
 * the login screen.
 */
class DirectQuitDialogListener implements DialogInterface.OnClickListener {
    final PersonalSettingFragment fragment;

    DirectQuitDialogListener(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Started before finish while getActivity() still returns the host; the fragment must be
        // attached here, since both calls go through getActivity().
        LoginActivity.startLogin(fragment.getActivity());
        ShareSDK.removeCookieOnAuthorize(true);
        UserApplication.getInstance().logout();
        fragment.getActivity().finish();
    }
}
