/*
 * Dialog button handler for the order confirm screen that only dismisses the dialog, whichever
 * button was pressed.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

class ConfirmErrorDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmEnAty activity;
    ConfirmErrorDialogListener(OrderCreateConfirmEnAty a) {
        activity = a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
