/*
 * Shows a loading dialog that cannot be cancelled, creating one only if none is passed in.
 */
package com.brimelia.user.util;

import android.app.Activity;
import android.content.Context;

import com.brimelia.dialog.LoadDialogIosStyle;

public class NewProgressdialog {
    public static LoadDialogIosStyle CreateDialog(Context context, LoadDialogIosStyle dialog) {
        if (dialog == null) {
            // A new dialog needs context to be an Activity, or the cast throws ClassCastException.
            // A passed-in dialog is set up again and shown.
            dialog = new LoadDialogIosStyle((Activity) context);
        }
        dialog.setCancelable(false);
        dialog.setMessage("正在加载中，请稍后...");
        dialog.show();
        return dialog;
    }
}
