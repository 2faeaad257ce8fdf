/*
 * Opens PersonalCenterBindEmailActivity in changeContact mode, prefilled through the contact_info
 * extra with the current user's email, then closes the dialog.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimelia.common.application.UserApplication;

/**
 * Opens the email screen with the unverified email, to set it again.
 */
final class SetEmailListener implements DialogInterface.OnClickListener {
    final AccountBindActivity activity;

    SetEmailListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PersonalCenterBindEmailActivity.class);
        intent.putExtra("action", "changeContact");
        // A current user must exist here, because getEmail is called on it directly.
        intent.putExtra("contact_info", UserApplication.getInstance().getCurrentUser().getEmail());
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
