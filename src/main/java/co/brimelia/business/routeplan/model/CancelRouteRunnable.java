/*
 * Passes the shared cancel exception to handleFailure on the model behind the owner callback's
 * task, as CancelPlanRunnable does.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.exception.HttpExecption;

class CancelRouteRunnable implements Runnable {
    final CityDurCallback owner;

    CancelRouteRunnable(CityDurCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.model.handleFailure(HttpExecption.CANCEL);
    }
}
