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
        // Same reset as choice 1 of the create-confirm dialog: unverified, changed, then back to
        // the traveler page.
        activity.getOrder().getTravelerState().setVerified(false);
        activity.getOrder().getTravelerState().setChanged(true);
        activity.isTravelerPage();
    }
}
