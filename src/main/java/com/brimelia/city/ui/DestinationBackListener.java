/*
 * Handles the negative button of DestinationActivity's exit dialog: it records the tracking event
 * and dismisses the dialog, leaving the screen open.
 */
package com.brimelia.city.ui;

import android.content.DialogInterface;

import com.brimelia.dialog.CustomAlertDialog;

/**
 * 回退时弹出对话框的取消按钮监听
 */
class DestinationBackListener implements DialogInterface.OnClickListener
{

    final DestinationActivity activity;
    final CustomAlertDialog dialog;

    DestinationBackListener(final DestinationActivity aty,
                            final CustomAlertDialog dlg)
    {
        this.activity = aty;
        this.dialog = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.trackPageStart("tra_dest_back_ok");
        // Uses the field, not the dialog parameter that shadows it.
        this.dialog.dismiss();
    }
}
