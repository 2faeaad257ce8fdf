/*
 * Receives API errors and the changes to any verification group from VerifyBz.
 */
package co.brimelia.business.verify;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.business.verify.ticket.VerGroup;

public interface VerifyListener {

    void onError(ApiCallException e);

    void onItemChanged(VerGroup item);
}
