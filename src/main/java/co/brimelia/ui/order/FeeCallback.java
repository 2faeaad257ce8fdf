/*
 * Callback for the fee request of OrderCreateConfirmAty. It shows a progress dialog on start and
 * hides it on either outcome. A result goes to showFee, and errors go through ApiErrorHandler with
 * FeeErrorHandler as the hook.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderConfirmFee;

class FeeCallback implements ApiCallback<OrderConfirmFee> {
    final OrderCreateConfirmAty activity;

    FeeCallback(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.setMessage("费用计算...");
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
        // The screen is marked to finish on error, and FeeErrorHandler is passed in as the error
        // callback.
        new ApiErrorHandler().setFinishOnError().setErrorCallback(new FeeErrorHandler(this)).handle(activity, e);
    }
}
