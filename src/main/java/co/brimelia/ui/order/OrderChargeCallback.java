/*
 * Handles the order charge query started from the loading screen. A response with a product loads
 * the price list into the verifier, sets the default contact and the travelers, and submits the
 * order; a response without one shows a sold-out toast, stops the timer and closes the screen.
 * Success clears queryTask, which the loading timer reads to choose between cancelling and moving
 * on.
 */
package co.brimelia.ui.order;

import com.brimelia.R;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.api.response.entry.Traveler;

import com.brimelia.common.application.UserApplication;

import java.util.List;

class OrderChargeCallback implements ApiCallback<OrderChargeList> {
    final OrderLoadingAty activity;
    OrderChargeCallback(OrderLoadingAty a) {
        activity = a;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onSuccess(OrderChargeList response) {
        if (response.hasProduct()) {
            // 设置价格清单
            activity.getOrderManager().getVerifier().loadOrderCharge(response);
            // 设置默认下单联系人
            OrderContact contact = response.getContact();
            // A contact is used only if present and valid; otherwise only the default contact is
            // cleared, and the current contact is not touched.
            if (null != contact && contact.valid()) {
                activity.getOrderManager().setContact(contact);
                activity.getOrderManager().setDefaultContact(contact);
            } else {
                activity.getOrderManager().setDefaultContact((OrderContact) null);
            }
            // 设置出行人
            List<Traveler> travelers = response.getTraveller();
            // The flag is true only for a non-null, non-empty traveler list.
            activity.getOrderManager().setTravelers(travelers, null != travelers && !travelers.isEmpty());
            activity.getOrderManager().submit();
        } else {
            UserApplication.getInstance().showToastResId(R.string.prompt_sold_out);
            activity.timeoutTimer.cancel();
            activity.finish();
        }
        activity.queryTask = null;
    }

    @Override
    public void onError(Exception e) {
        // 这次订单检查失败，返回上一页
        UserApplication.getInstance().showMessage("" + e.getMessage());
        activity.finish();
        activity.queryTask = null;
        activity.timeoutTimer.cancel();
    }
}
