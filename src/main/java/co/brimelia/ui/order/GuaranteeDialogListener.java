/*
 * Any button on its dialog closes the dialog and opens OrderCreateGuaranteeAty. Unlike
 * CreateConfirmDialogListener, it passes no deposit extra.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;
import android.content.Intent;

class GuaranteeDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmAty activity;

    GuaranteeDialogListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.startActivity(new Intent(activity, OrderCreateGuaranteeAty.class));
    }
}
