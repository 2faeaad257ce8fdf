/*
 * Routes task callbacks back into one VerifyBz. Errors go to every listener. Each ready group is
 * copied into the stored group with the same route index and mode, gets its kept sources chosen
 * again, and is then announced.
 */
package co.brimelia.business.verify;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.business.verify.ticket.VerId;

class VerifyBzListener implements VerifyTaskListener {
    final VerifyBz owner;

    VerifyBzListener(VerifyBz owner) { this.owner = owner; }

    @Override public void onError(ApiCallException e) {
        owner.notifyError(e);
    }

    @Override public void onItemReady(VerId verId, VerGroup data) {
        VerGroup item = owner.findItem(verId.ridx, verId.mode);
        item.copyFrom(data);
        owner.selectChosen(item);
        owner.notifyItemChanged(item);
        owner.onStateRefreshed();
    }
}
