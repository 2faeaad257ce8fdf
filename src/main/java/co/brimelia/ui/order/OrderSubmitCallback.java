/*
 * Callback for order submission from OrderCreateConfirmAty. It shows a progress message on start.
 * On success it copies the returned update time into the received plan and opens the pay screen
 * for the new order. Errors go to ApiErrorHandler with OrderSubmitErrorHandler as the hook.
 */
package co.brimelia.ui.order;

import android.text.TextUtils;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.query.OrderPayQuery;
import co.brimelia.api.response.CreatedOrder;
import co.brimelia.ui.orderpay.BrimeliaOrderPayAty;

import com.brimelia.travel.entity.ReceiveTripplan;

class OrderSubmitCallback implements ApiCallback<CreatedOrder> {
    final OrderCreateConfirmAty activity;

    OrderSubmitCallback(OrderCreateConfirmAty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.setMessage("订单提交...");
        activity.progressDialog.show2();
    }

    @Override
    public void onSuccess(CreatedOrder createdOrder) {
        activity.progressDialog.dismiss();
        // An empty utime from the server leaves the plan's current value in place, and the pay
        // query then uses that value.
        if (!TextUtils.isEmpty(createdOrder.getUtime())) {
            activity.getOrderManager().getTrip().getReceivedPlan().setUtime(createdOrder.getUtime());
        }
        // The plan is read after the update, so the query carries the newest utime together with
        // the trip id and the new order id.
        ReceiveTripplan planObj = activity.getOrderManager().getTrip().getReceivedPlan();

        //1.跳转支付页面
        OrderPayQuery orderPayQuery = new OrderPayQuery(planObj.getTid(), planObj.getUtime(),
                createdOrder.getOid());
        BrimeliaOrderPayAty.start(activity, orderPayQuery, true);
    }

    @Override
    public void onError(Exception e) {
        activity.progressDialog.dismiss();
        new ApiErrorHandler().setErrorCallback(new OrderSubmitErrorHandler(this)).handle(activity, e);
    }
}
