/*
 * Drives the payment countdown on the activity: each tick redraws the countdown and re-evaluates
 * the buttons, and expiry clears the waitingPay flag and the adapter's status.
 */
package co.brimelia.ui.ordercharglist;

import co.brimelia.api.response.CountdownListener;

class ChargeOperationCallback implements CountdownListener {

    final OrderChargeListAty activity;

    ChargeOperationCallback(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onExpire() {
        activity.waitingPay = false;
        activity.adapter.clearStatus();
    }

    @Override
    public void onCountdown(int countdown) {
        activity.showCountdown(countdown);
        activity.updateButtons();
    }
}
