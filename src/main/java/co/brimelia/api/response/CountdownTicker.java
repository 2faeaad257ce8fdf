package co.brimelia.api.response;

import co.brimelia.common.timer.TickCounter;
import co.brimelia.common.timer.TickListener;

/**
 * Counts an unpaid order's time to pay down by each tick's elapsed seconds; at zero the order
 * stops waiting for payment and its listener hears that it expired.
 */
class CountdownTicker implements TickListener {
    final OrderChargeList list;

    CountdownTicker(OrderChargeList list) {
        this.list = list;
    }

    @Override
    public void onTick(TickCounter tickCounter) {
        OrderChargeList.Stat stat = list.stat;
        stat.expireSecond = Math.max(0, stat.expireSecond - tickCounter.getSeconds());
        if (list.countdownListener != null) {
            list.countdownListener.onCountdown(stat.expireSecond);
        }
        if (stat.expireSecond == 0) {
            list.liveEnd();
            list.release();
            if (list.countdownListener != null) {
                list.countdownListener.onExpire();
            }
        }
    }
}
