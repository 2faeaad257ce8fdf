/*
 * Button handler for the already-paid dialog: any press opens the order-complete detail and the
 * charge list through the payment page.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

class ChargeListDialogListener implements DialogInterface.OnClickListener {
    final BrimeliaOrderPayAty activity;

    ChargeListDialogListener(BrimeliaOrderPayAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openOrderComplete();
    }
}
