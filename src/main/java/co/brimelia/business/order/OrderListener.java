/*
 * Callbacks that OrderSession and its timer and verify callbacks send to the order screen; every
 * caller checks for a null listener first.
 */
package co.brimelia.business.order;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.business.verify.ticket.VerGroup;

public interface OrderListener {
    /**
     * 时间发生变化
     *
     * @param seconds 剩余时间
     */
    void onTimeTick(int seconds);

    void onSubmitStateChanged(boolean allPassed);

    void onVerifyResult(VerGroup result);

    void onError(ApiCallException error);

    void onVerified();
}
