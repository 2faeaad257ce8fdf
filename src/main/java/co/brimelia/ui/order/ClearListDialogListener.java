package co.brimelia.ui.order;

import android.content.DialogInterface;

import java.util.List;

/**
 * On confirm, clears the traveler list and the shown fee, then returns to the traveler page.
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
            activity.getOrder().setTravelers((List) null);
            // The fee depends on the travelers, so it is cleared together with them.
            activity.feeView.setFee(null);
            activity.isTravelerPage();
        }
    }
}
