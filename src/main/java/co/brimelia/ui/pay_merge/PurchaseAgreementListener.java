/*
 * Listener for the pre-authorisation notice. Every button closes the dialog, and only the positive
 * one goes on to submitOrder.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;

/**
 * The notice that the guarantee card is pre-authorised: its positive button places the order.
 */
class PurchaseAgreementListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    PurchaseAgreementListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A negative or neutral button leaves the order unplaced.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.submitOrder();
        }
    }
}
