/*
 * Any click on this dialog button only dismisses the dialog; no WeChat call is made.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * Closes the follow-us dialog.
 */
class WeChatCancelListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    WeChatCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
