/*
 * Builds a RegisterQuery that names the platform with toBind set to false, and hands it to the
 * activity's UnbindCallback task.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

import com.brimelia.user.entity.RegisterQuery;

/**
 * Confirms unbinding a third-party account from the binding page.
 */
final class UnbindListener implements DialogInterface.OnClickListener {
    final AccountBindActivity activity;
    final String platform;

    UnbindListener(AccountBindActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterQuery query = new RegisterQuery();
        query.setBtype(platform);
        query.setToBind(false);
        // A new inner task of the activity for each click, started before the dialog is dismissed.
        activity.new UnbindCallback().execute(query);
        dialog.dismiss();
    }
}
