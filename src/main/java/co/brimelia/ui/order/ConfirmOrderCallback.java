/*
 * Handles the confirm-order API call: a loading dialog covers the request, and on success any
 * returned utime is stored on the trip's received plan before the pay success screen opens. On
 * error the dialog closes and an error handler wired to PayFailureHandler opens the pay failure
 * screen.
 */
package co.brimelia.ui.order;

import android.text.TextUtils;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.CreatedOrderEn;
import co.brimelia.ui.orderpay.OrderPaySuccessAty;

class ConfirmOrderCallback implements ApiCallback<CreatedOrderEn> {
    final OrderCreateConfirmEnAty activity;
    ConfirmOrderCallback(OrderCreateConfirmEnAty a) {
        activity = a;
    }
    @Override
    public void onStart() {
        activity.progressDialog.showLoading();
    }
    @Override
    public void onSuccess(CreatedOrderEn data) {
        activity.progressDialog.dismiss();
        // An empty utime leaves the value already on the plan unchanged.
        if (!TextUtils.isEmpty(data.getUtime())) {
            activity.getOrderManager().getTrip().getReceivedPlan().setUtime(data.getUtime());
        }
        OrderPaySuccessAty.start(activity.context);
    }
    @Override
    public void onError(Exception e) {
        activity.progressDialog.dismiss();
        ApiErrorHandler errorHandler = new ApiErrorHandler()
                .setErrorCallback(new PayFailureHandler(this));
        errorHandler.handle(activity, e);
    }
}
