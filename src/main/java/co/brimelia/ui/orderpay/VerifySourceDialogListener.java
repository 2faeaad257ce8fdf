/*
 * Positive-button handler of the payment-timeout dialog for orders marked fromOrder. It calls
 * doSubmit(true) on the current order session, then opens the verification page from the payment
 * page held by the timeout callback.
 */
package co.brimelia.ui.orderpay;

import android.content.DialogInterface;

import co.brimelia.business.order.OrderSession;
import co.brimelia.ui.verify.VerSourceAty;

import com.brimelia.travel.TravelPlanManager;

class VerifySourceDialogListener implements DialogInterface.OnClickListener {
    final OrderTimeoutCallback timeoutCallback;

    VerifySourceDialogListener(OrderTimeoutCallback callback) {
        this.timeoutCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final OrderSession orderSession = OrderSession.getInstance(TravelPlanManager.getInstance());
        orderSession.doSubmit(true);
        VerSourceAty.start(timeoutCallback.activity);
    }
}
