/*
 * Positive button of the give-up-guarantee dialog on the final confirm screen.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;

/**
 * Gives the card guarantee up and asks for the order's fee again without it.
 */
class GiveUpConfirmListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    GiveUpConfirmListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The guarantee flag is cleared before requestFee, so the new fee request is built without
        // the guarantee.
        activity.getOrderManager().getGuaranteeState().setGuaranteeEnabled(false);
        activity.requestFee();
    }
}
