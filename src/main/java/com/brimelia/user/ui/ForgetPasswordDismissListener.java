/*
 * Dialog button listener for the forget-password page; whichever button is pressed, it only
 * dismisses the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * Forget Password Page
 * 找回密码页面提示框按钮Listener
 */
class ForgetPasswordDismissListener implements DialogInterface.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordDismissListener(ForgetPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
