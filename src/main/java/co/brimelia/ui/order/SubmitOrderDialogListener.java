/*
 * On the positive button, builds the create-order query from the order manager and enqueues it
 * with the activity's orderCallback. Any button dismisses the dialog first.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.api.ApiManager;
import co.brimelia.api.response.CreatedOrder;

class SubmitOrderDialogListener implements DialogInterface.OnClickListener {
    final OrderCreateConfirmAty activity;

    SubmitOrderDialogListener(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == i) {
            // The response is parsed as CreatedOrder and handed to orderCallback, which starts its
            // own progress dialog.
            ApiManager.getClient().newRequest(activity.getOrderManager().createOrderQuery())
                    .enqueue(CreatedOrder.class, activity.orderCallback);
        }
    }
}
