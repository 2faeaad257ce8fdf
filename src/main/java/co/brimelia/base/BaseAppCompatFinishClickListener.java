/*
 * Positive-button handler for BaseAppCompatActivity's message dialog: it dismisses the dialog,
 * optionally finishes the activity, then calls the cancel listener if one was given.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseAppCompatFinishClickListener implements DialogInterface.OnClickListener {
    final BaseAppCompatActivity activity;
    final boolean finishActivity;
    final DialogInterface.OnCancelListener listener;

    BaseAppCompatFinishClickListener(BaseAppCompatActivity activity, boolean finishActivity, DialogInterface.OnCancelListener listener) {
        this.activity = activity;
        this.finishActivity = finishActivity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // finish runs before the listener, so the listener is called while the activity is already
        // finishing.
        if(finishActivity){

            activity.finish();
        }
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
