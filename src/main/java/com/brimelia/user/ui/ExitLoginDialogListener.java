/*
 * Serves both buttons of the logout dialog: every click closes it, and only the positive button
 * changes the account.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.common.application.UserApplication;

/**
 * The logout dialog: yes logs the account out and continues as a guest, no only closes it.
 */
class ExitLoginDialogListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ExitLoginDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The account is logged out before the fragment's guestLogin is called, so the guest
            // login follows a completed logout.
            UserApplication.getInstance().logout();
            fragment.guestLogin();
        }
    }
}
