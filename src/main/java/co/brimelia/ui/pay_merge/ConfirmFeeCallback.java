/*
 * Callback for the fee request on the final confirm screen. It shows the loading dialog when the
 * call starts. On success it dismisses the dialog and hands the fee to bindFee; on error it
 * dismisses the dialog and passes the exception to ApiErrorHandler.
 */
package co.brimelia.ui.pay_merge;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderConfirmFee;

/**
 * Shows the fee the server computed for the order on the final confirm screen.
 */
class ConfirmFeeCallback implements ApiCallback<OrderConfirmFee> {
    final OrderCreateConfirmFinalAty activity;

    ConfirmFeeCallback(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.getLoadingDialog().show2();
    }

    @Override
    public void onSuccess(OrderConfirmFee fee) {
        activity.getLoadingDialog().dismiss();
        activity.bindFee(fee);
    }

    @Override
    public void onError(Exception e) {
        activity.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle(activity, e);
    }
}
