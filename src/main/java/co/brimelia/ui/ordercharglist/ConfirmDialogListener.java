/*
 * Closes the dialog on any button, and only the positive button goes on to start the activity's
 * de-booking request.
 */
package co.brimelia.ui.ordercharglist;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final OrderChargeListAty activity;

    ConfirmDialogListener(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            activity.requestDeBook();
        }
    }
}
