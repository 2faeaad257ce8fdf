/*
 * Forwards order events from the business layer to a BaseOrderAty. Verification, countdown ticks,
 * verify results and submit outcomes each map to an activity call or a static BaseOrderAty helper.
 * API errors go through an ApiErrorHandler whose OrderErrorCallback reaches back here for the
 * activity.
 */
package co.brimelia.ui.order;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.business.order.OrderListener;
import co.brimelia.business.verify.ticket.VerGroup;

class BaseOrderCallback implements OrderListener {

    final BaseOrderAty activity;

    BaseOrderCallback(BaseOrderAty activity) {
        this.activity = activity;
    }

    @Override
    public void onVerified() {
        activity.onPendingAction();
    }

    @Override
    public void onTimeTick(int msLeft) {
        activity.onStepChanged(msLeft);
        // Every tick updates the step display first, and a tick of exactly zero then also calls
        // checkOrderState.
        if (msLeft == 0) {// 倒计时完毕
            BaseOrderAty.checkOrderState(activity);
        }
    }

    @Override
    public void onError(ApiCallException error) {
        ApiErrorHandler eh = new ApiErrorHandler();
        // A fresh handler and callback are built for each error, and OrderErrorCallback gives
        // codes 3 and 6 their own handling.
        eh.setErrorCallback(new OrderErrorCallback(this));
        eh.handle(activity, error);
    }

    @Override
    public void onVerifyResult(VerGroup results) {
        activity.onVerifyUpdated(results);
    }

    @Override
    public void onSubmitStateChanged(boolean succ) {
        // Only a successful submit acts: on the verify-source page it shows the notice dialog, and
        // elsewhere it reloads the order with false. A failed submit changes nothing.
        if (succ && BaseOrderAty.isVerSourcePage(activity)) {
            BaseOrderAty.showNoticeDialog(activity);
        }
        else if (succ) {
            BaseOrderAty.reloadOrder(activity, false);
        }
    }

}
