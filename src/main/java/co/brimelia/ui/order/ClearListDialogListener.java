/*
 * Handles a confirm dialog of OrderCreateConfirmAty. Any button closes the dialog, and only the
 * positive button clears the coupons from order state and from the fee view, then refreshes the
 * price.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;


/**
 * On confirm, drops the coupon and requests the fee again.
 */
class ClearListDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmAty activity;

    ClearListDialogListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == i) {
            // Clears order state first, then the shown coupons, and only then asks for a fresh
            // price.
            activity.getOrderManager().setCoupons(null);
            activity.feeView.showCoupons(null);
            activity.refreshPrice();
        }
    }
}
