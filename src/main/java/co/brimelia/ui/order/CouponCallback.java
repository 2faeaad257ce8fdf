/*
 * Handles the coupon fee request: a loading dialog covers the call, and a response carrying
 * coupons stores them on the order manager, marks it as submitting and closes the coupon screen.
 */
package co.brimelia.ui.order;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.api.response.OrderConfirmFee;

class CouponCallback implements ApiCallback<OrderConfirmFee> {
    final OrderCreateCouponAty activity;
    CouponCallback(OrderCreateCouponAty a) {
        activity = a;
    }
    @Override
    public void onStart() {
        activity.loadingDialog3.showLoading();
    }
    @Override
    public void onSuccess(OrderConfirmFee data) {
        activity.loadingDialog3.dismiss();
        // Without coupons the dialog closes but the coupon screen stays open.
        if (null != data.coupon) {
            activity.getOrderManager().setCoupons(data.coupon);
            activity.getOrderManager().setSubmitting(true);
            activity.finish();
        }
    }
    @Override
    public void onError(Exception e) {
        activity.loadingDialog3.dismiss();
        new ApiErrorHandler()
                .handle(activity.getSelfActivity(), e);
    }
}
