/*
 * Runs one OrderChargeList's payment countdown on timer ticks; the remaining seconds live in the
 * order's Stat, not here, and the listener is read from the order on every use.
 */
package co.brimelia.api.response;

import co.brimelia.common.timer.TickCounter;
import co.brimelia.common.timer.TickListener;

/**
 * Counts an order's time left to pay down by each tick's elapsed seconds and tells the order's
 * countdown listener; at zero the order stops waiting for payment and leaves the timer.
 */
class CountdownTicker implements TickListener {
    final OrderChargeList order;

    CountdownTicker(OrderChargeList order) {
        this.order = order;
    }

    @Override
    public void onTick(TickCounter tickCounter) {
        OrderChargeList.Stat stat = order.getStat();
        // Clamped at 0: with 3 seconds left and a 5-second tick the count becomes 0, not -2, so
        // the zero test below still fires.
        stat.expireSecond = Math.max(0, stat.expireSecond - tickCounter.getSeconds());
        if (order.countdownListener != null) {
            order.countdownListener.onCountdown(stat.expireSecond);
        }
        if (stat.expireSecond == 0) {
            order.liveEnd();
            order.release();
            if (order.countdownListener != null) {
                order.countdownListener.onExpire();
            }
        }
    }
}
