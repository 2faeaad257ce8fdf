/*
 * Callback for placing the order from the final confirm screen. Start shows the loading dialog.
 * Success dismisses it, merges the server's utime into the received trip plan and opens the order
 * payment page. Failure dismisses it and hands the error to ApiErrorHandler, leaving the screen as
 * it was.
 */
package co.brimelia.ui.pay_merge;

import android.text.TextUtils;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.query.OrderPayQuery;
import co.brimelia.api.response.CreatedOrder;
import co.brimelia.ui.orderpay.BrimeliaOrderPayAty;

import com.brimelia.travel.entity.ReceiveTripplan;

/**
 * Opens the payment page of the order the final confirm screen placed; errors keep the screen
 * open so the user can retry.
 */
class CreatedOrderCallback implements ApiCallback<CreatedOrder> {
    final OrderCreateConfirmFinalAty activity;

    CreatedOrderCallback(OrderCreateConfirmFinalAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.getLoadingDialog().show2();
    }

    @Override
    public void onSuccess(CreatedOrder createdOrder) {
        activity.getLoadingDialog().dismiss();
        ReceiveTripplan plan = activity.getOrderManager().getTrip().getReceivedPlan();
        // An empty utime from the server keeps the plan's own value, so the pay query carries the
        // latest utime either side knows.
        if (!TextUtils.isEmpty(createdOrder.getUtime())) {
            plan.setUtime(createdOrder.getUtime());
        }
        BrimeliaOrderPayAty.start(activity, new OrderPayQuery(plan.getTid(), plan.getUtime(), createdOrder.getOid()), true);
    }

    @Override
    public void onError(Exception e) {
        activity.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle(activity, e);
    }
}
