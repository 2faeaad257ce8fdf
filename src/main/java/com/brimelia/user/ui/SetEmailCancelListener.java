/*
 * Whatever its which value, a click only dismisses the dialog: nothing is sent to the server and
 * no screen opens.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * Closes the binding page's dialog and leaves the account as it is.
 */
final class SetEmailCancelListener implements DialogInterface.OnClickListener {
    final AccountBindActivity activity;

    SetEmailCancelListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
