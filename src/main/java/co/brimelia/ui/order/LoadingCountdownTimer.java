/*
 * Timeout for the order loading screen; ticks do nothing. When it ends, a query still held in
 * queryTask is cancelled and the screen closes; with no query left it opens the contact screen if
 * travelers are saved, or else the traveler screen, and then closes.
 */
package co.brimelia.ui.order;

import android.os.CountDownTimer;

class LoadingCountdownTimer extends CountDownTimer {
    final OrderLoadingAty activity;
    LoadingCountdownTimer(OrderLoadingAty a, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = a;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }
    @Override
    public void onFinish() {
        if (null != activity.queryTask) {
            activity.queryTask.cancel();
            activity.finish();
        } else {
            if (activity.getOrderManager().isTravelersSaved()) {
                OrderCreateContactAty.start(activity, 0);
            } else {
                OrderTravelerAty.start(activity, 0);
            }
            activity.finish();
        }
    }
}
