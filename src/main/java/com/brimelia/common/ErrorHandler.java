/*
 * Turns a TaskError into user feedback by its code: codes 1 and 2 show a short message, 3 opens
 * the login-expired dialog, 4 a dialog built from parsed text, 5 a plain text dialog, and any
 * other code a fixed placeholder message. finishOnCancel is passed on to each dialog.
 */
package com.brimelia.common;

import android.app.Activity;

import co.brimelia.base.BaseActivity;
import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.DialogText;

import common.model.error.TaskError;

public class ErrorHandler {

    public static final void showError(Activity activity, TaskError error, boolean finishOnCancel) {
        switch (error.getCode()) {
            case 1:
            case 2:
                UserApplication.getInstance().showMessage(error.getMsg());
                break;

            case 3:
                DialogManager.getInstance().showLoginExpired(activity);
                break;

            // When the activity is one of the two base activity types, it shows the dialog itself;
            // otherwise the dialog manager does. All three paths use the same parsed text.
            case 4:
                if(activity instanceof BaseActivity){
                    ((BaseActivity) activity).showCommonDialog(finishOnCancel,DialogText.parse(error.getMsg()));
                }else if(activity instanceof BaseFragmentActivity){
                    ((BaseFragmentActivity) activity).showCommonDialog(finishOnCancel,DialogText.parse(error.getMsg()));
                }else {
                    DialogManager.getInstance().showDialog(activity,
                            DialogText.parse(error.getMsg()),finishOnCancel);
                }
                break;

            case 5:
                // Shows the message as the dialog text, with an empty second string.
                DialogManager.getInstance().showTextDialog(activity,error.getMsg(),"",finishOnCancel);
                break;

            default:
                UserApplication.getInstance().showMessage("- -!");
                break;
        }
    }

}
