/*
 * Positive-button handler for BaseAppCompatActivity's cancelable dialog: it dismisses the dialog,
 * then calls the supplied cancel listener if there is one, so confirming acts like cancelling.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseAppCompatDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final BaseAppCompatActivity activity;
    final DialogInterface.OnCancelListener listener;

    BaseAppCompatDialogClickListener(BaseAppCompatActivity activity, DialogInterface.OnCancelListener listener) {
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
