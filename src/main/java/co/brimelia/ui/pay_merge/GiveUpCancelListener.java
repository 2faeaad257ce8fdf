/*
 * Negative button of the give-up-guarantee dialog: it only closes the dialog, leaving the
 * guarantee state and the fee untouched.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;

/**
 * Keeps the card guarantee.
 */
class GiveUpCancelListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    GiveUpCancelListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
