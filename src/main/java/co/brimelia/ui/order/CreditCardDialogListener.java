/*
 * When any button of its dialog is tapped, opens OrderCreditCard4EnAty with the payment and
 * deposit amounts the activity holds at tap time.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;
import android.content.Intent;

class CreditCardDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmEnAty activity;

    CreditCardDialogListener(OrderCreateConfirmEnAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not dismissed here, and the button index is ignored.
        Intent intent = new Intent(activity.context, OrderCreditCard4EnAty.class);
        intent.putExtra("payment", activity.paymentAmount);
        intent.putExtra("deposit", activity.depositAmount);
        activity.startActivity(intent);
    }
}
