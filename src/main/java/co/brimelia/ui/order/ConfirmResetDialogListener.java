package co.brimelia.ui.order;

import android.content.DialogInterface;

/**
 * Any button resets traveler verification; the button index is ignored.
 */
class ConfirmResetDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmAty activity;

    ConfirmResetDialogListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Same as choice 1 of the create-confirm dialog: the guarantee is dropped and the fee
        // requested again.
        activity.getOrderManager().getGuaranteeState().setGuaranteeEnabled(false);
        activity.refreshPrice();
    }
}
