/*
 * Handles an item-list dialog on OrderCreateConfirmAty where the tapped position decides the step.
 * Position 0 opens the guarantee screen with the current deposit amount as the "deposit" extra.
 * Position 1 turns the guarantee off and refreshes the price.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;
import android.content.Intent;

class CreateConfirmDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmAty activity;

    CreateConfirmDialogListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // i is the tapped item's position. The dialog is dismissed for any value, and other
        // positions do nothing.
        switch (i) {
            case 0:
                Intent intent = new Intent(activity, OrderCreateGuaranteeAty.class);
                intent.putExtra("deposit", activity.depositAmount);
                activity.startActivity(intent);
                break;
            case 1:
                // Dropping the guarantee, then requesting the fee again without it.
                activity.getOrderManager().getGuaranteeState().setGuaranteeEnabled(false);
                activity.refreshPrice();
                break;
            default:
                break;
        }
    }
}
