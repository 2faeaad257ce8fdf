/*
 * Positive button of the follow-us dialog: it closes the dialog, then asks the WeChat API object
 * it was given to open the WeChat app.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * Opens WeChat, where the copied account name can be pasted.
 */
class OpenWeChatListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    final com.tencent.mm.sdk.openapi.IWXAPI api;

    OpenWeChatListener(SettingFragment fragment, com.tencent.mm.sdk.openapi.IWXAPI api) {
        this.fragment = fragment;
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        api.openWXApp();
    }
}
