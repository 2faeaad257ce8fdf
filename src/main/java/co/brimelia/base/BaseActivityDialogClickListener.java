/*
 * Positive-button handler for BaseActivity's cancelable dialog: it dismisses the dialog and then
 * calls the caller's cancel listener, so confirming and cancelling reach the same callback.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseActivityDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final DialogInterface.OnCancelListener listener;

    BaseActivityDialogClickListener(BaseActivity activity, DialogInterface.OnCancelListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
