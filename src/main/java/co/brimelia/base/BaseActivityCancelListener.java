/*
 * Cancel listener for BaseActivity's common dialog; it finishes the activity if finishOnCancel is
 * set at the moment the dialog is cancelled.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    BaseActivityCancelListener(BaseActivity a) {
        this.activity = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if ((activity).finishOnCancel) {
            activity.finish();
        }
    }
}
