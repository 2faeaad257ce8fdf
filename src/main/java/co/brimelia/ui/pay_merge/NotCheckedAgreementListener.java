/*
 * Button of the reminder shown when the purchase agreement is not ticked. It only closes the
 * dialog, so nothing is submitted and the user stays on the screen.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;

/**
 * Closes the reminder that the purchase agreement must be ticked; the order is not placed.
 */
class NotCheckedAgreementListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    NotCheckedAgreementListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
