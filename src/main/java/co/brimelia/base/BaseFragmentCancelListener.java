/*
 * Cancel listener for BaseFragmentActivity's common dialog; it finishes the activity if
 * finishOnCancel is set at the moment of cancel.
 */
package co.brimelia.base;

import android.content.DialogInterface;

class BaseFragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    BaseFragmentCancelListener(BaseFragmentActivity a) {
        this.activity = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if ((activity).finishOnCancel) {
            activity.finish();
        }
    }
}
