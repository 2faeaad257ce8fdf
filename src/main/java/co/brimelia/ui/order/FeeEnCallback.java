/*
 * Fee request callback for OrderCreateConfirmEnAty. Unlike FeeCallback, it sets no progress
 * message and passes no error callback; errors go to ApiErrorHandler with finish-on-error.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderConfirmFee;

class FeeEnCallback implements ApiCallback<OrderConfirmFee> {
    final OrderCreateConfirmEnAty activity;

    FeeEnCallback(OrderCreateConfirmEnAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The progress dialog keeps whatever message it already had.
        activity.progressDialog.show2();
    }

    @Override
    public void onSuccess(OrderConfirmFee tipInfo) {
        activity.progressDialog.dismiss();
        activity.showFee(tipInfo);
    }

    @Override
    public void onError(Exception e) {
        activity.progressDialog.dismiss();
        new ApiErrorHandler().setFinishOnError().handle(activity, e);
    }
}
