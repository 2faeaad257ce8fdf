/*
 * A dialog button handler that only closes the dialog; nothing is sent and no binding changes.
 */
package com.brimelia.user.ui;

import android.content.DialogInterface;

/**
 * Closes the binding page's dialog and leaves the account as it is.
 */
final class ChangeBindCancelListener implements DialogInterface.OnClickListener {
    final AccountBindActivity activity;

    ChangeBindCancelListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button this is attached to just closes the dialog.
        dialog.dismiss();
    }
}
