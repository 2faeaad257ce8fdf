/*
 * Closes the dialog it is attached to, whatever button is pressed, and does nothing else.
 */
package co.brimelia.ui.ordercharglist;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final OrderChargeListAty activity;

    DismissDialogListener(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
