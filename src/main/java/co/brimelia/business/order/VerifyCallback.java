/*
 * Forwards the verifier's events from VerifyBz to the order session's listener, and starts the
 * countdown once the checks are ready or done.
 */
package co.brimelia.business.order;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.business.verify.VerifyListener;
import co.brimelia.business.verify.ticket.VerGroup;

class VerifyCallback implements VerifyListener {
    final OrderSession session;

    VerifyCallback(OrderSession session) {
        this.session = session;
    }

    @Override
    public void onError(ApiCallException error) {
        if (session.listener != null) {
            session.listener.onError(error);
        }
    }

    @Override
    public void onItemChanged(VerGroup item) {
        if (session.listener != null) {
            session.listener.onVerifyResult(item);
        }

        // Both branches may call startTimer repeatedly, and timerRunning turns the later calls
        // into no-ops. The submit state is reported only when every check is done, whether passed
        // or not.
        if (session.verifier.isAllDone()) {
            session.startTimer();
            if (session.listener != null) {
                session.listener.onSubmitStateChanged(session.verifier.isAllPassed());
            }
        } else if (session.verifier.isAllReady()) {
            session.startTimer();
        }
    }
}
