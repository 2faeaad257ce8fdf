/*
 * Handles both buttons of the call-customer-service dialog: every click dismisses the dialog, and
 * only the positive button shows a toast and dials through the fragment.
 */
package com.brimelia.activity.slidingmenufragment;

import android.content.DialogInterface;
import android.widget.Toast;

class CallDialogListener implements DialogInterface
        .OnClickListener {
    final FeedbackFragment fragment;

    CallDialogListener(FeedbackFragment aThis) {
        fragment = aThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The same listener is set on both buttons, so the button code decides; the negative
        // button only dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Toast.makeText(fragment.getActivity(),
                    "跳转至拨号界面", Toast
                            .LENGTH_LONG)
                    .show();
            fragment.callPhone();
        }
    }
}
