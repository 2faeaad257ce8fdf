/*
 * Receives a VerifyTask's errors and each group it produces, keyed by the task's id.
 */
package co.brimelia.business.verify;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.business.verify.ticket.VerId;

public interface VerifyTaskListener {

    void onError(ApiCallException e);

    void onItemReady(VerId id, VerGroup data);
}
