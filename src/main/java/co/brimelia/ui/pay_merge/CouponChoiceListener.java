/*
 * Handles the two-item dialog for an applied promo code on the final confirm screen; any other
 * item only closes the dialog.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;
import android.content.Intent;

import co.brimelia.ui.order.OrderCreateCouponAty;

/**
 * The used promo code's choices: item 0 opens the promo code page for another code, item 1 drops
 * the code and asks for the fee again.
 */
class CouponChoiceListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    CouponChoiceListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            activity.startActivity(new Intent(activity, OrderCreateCouponAty.class));
        } else if (which == 1) {
            // The coupons are cleared before requestFee, so the new fee is computed without any
            // code.
            activity.getOrderManager().setCoupons(null);
            activity.requestFee();
        }
    }
}
