/*
 * Button listener for the login-failure dialog built in LoginTask; whichever button is pressed, it
 * only dismisses the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * 登录失败Dialog的单击事件Listener
 */
class LoginErrorDialogListener implements DialogInterface.OnClickListener {

    final LoginTask task;

    LoginErrorDialogListener(LoginTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
