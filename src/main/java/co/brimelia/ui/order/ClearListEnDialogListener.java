/*
 * Follows the same flow as ClearListDialogListener, but for OrderCreateConfirmEnAty. Any button
 * closes the dialog, and the positive button clears coupons, blanks their display and refreshes
 * the price.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import java.util.List;

/**
 * On confirm, drops the coupon and requests the fee again.
 */
class ClearListEnDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmEnAty activity;

    ClearListEnDialogListener(OrderCreateConfirmEnAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == i) {
            activity.getOrderManager().setCoupons(null);
            // The (List) cast picks which showCoupon overload receives the null.
            activity.showCoupon((List) null);
            activity.refreshPrice();
        }
    }
}
