/*
 * Handles the two-item dialog for the guarantee card on the final confirm screen; any other item
 * only closes the dialog.
 */
package co.brimelia.ui.pay_merge;

import android.content.DialogInterface;
import android.content.Intent;

import co.brimelia.ui.order.OrderCreateGuaranteeAty;

/**
 * The guarantee card's choices: item 0 opens the guarantee form for another card, item 1 asks
 * whether to give the guarantee up.
 */
class GuaranteeChoiceListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmFinalAty activity;

    GuaranteeChoiceListener(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            Intent intent = new Intent(activity, OrderCreateGuaranteeAty.class);
            // The guarantee form gets the confirm screen's depositAmount under the "deposit"
            // extra.
            intent.putExtra("deposit", activity.depositAmount);
            activity.startActivity(intent);
        } else if (which == 1) {
            // Giving the guarantee up goes through a second dialog instead of changing the
            // guarantee state here.
            activity.showGiveUpGuaranteeDialog();
        }
    }
}
