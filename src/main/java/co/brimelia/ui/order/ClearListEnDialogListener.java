package co.brimelia.ui.order;

import android.content.DialogInterface;

import java.util.List;

/**
 * On confirm, clears the travelers and the coupon list, then returns to the traveler page.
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
            activity.getOrder().setTravelers((List) null);
            activity.showCoupon((List) null);
            activity.isTravelerPage();
        }
    }
}
