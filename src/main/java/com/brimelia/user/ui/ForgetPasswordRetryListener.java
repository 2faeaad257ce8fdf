/*
 * Retry button for a forget-password dialog: it dismisses the dialog first, then asks the
 * activity's verifyFragment to send the verification code again.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * 找回密码页面重试DialogListener
 */
class ForgetPasswordRetryListener implements DialogInterface.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordRetryListener(ForgetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        activity.verifyFragment.resendCode();
    }
}
