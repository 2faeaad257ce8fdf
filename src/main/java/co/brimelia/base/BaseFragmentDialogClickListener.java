/*
 * Positive-button handler for BaseFragmentActivity's cancelable dialog: it dismisses the dialog
 * and then calls the supplied cancel listener, so confirming reaches the same callback as
 * cancelling.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseFragmentDialogClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final DialogInterface.OnCancelListener listener;

    BaseFragmentDialogClickListener(BaseFragmentActivity activity, DialogInterface.OnCancelListener listener) {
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
