/*
 * Counts the order session down on each TickTimer tick. The elapsed seconds are subtracted, the
 * result is clamped at zero and reported to the listener, and at zero the session's timer is
 * stopped.
 */
package co.brimelia.business.order;

import co.brimelia.common.timer.TickCounter;
import co.brimelia.common.timer.TickListener;

class TimerCallback implements TickListener {
    final OrderSession session;

    TimerCallback(OrderSession session) {
        this.session = session;
    }

    @Override
    public void onTick(TickCounter tickCounter) {
        session.remainingSeconds -= tickCounter.getSeconds();
        // Example: 3 seconds left and a 5-second tick give -2, clamped to 0. The listener sees 0
        // before stopTimer reloads the timeout.
        session.remainingSeconds = session.remainingSeconds >= 0 ? session.remainingSeconds : 0;

        if (session.listener != null)
            session.listener.onTimeTick(session.remainingSeconds);

        if (session.remainingSeconds == 0) {
            session.stopTimer();
        }
    }
}
