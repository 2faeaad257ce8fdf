/*
 * Reports a cancellation, as the shared cancel exception, to handleFailure on the model behind the
 * owner callback's task.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.exception.HttpExecption;

class CancelPlanRunnable implements Runnable {
    final CityDurCallback owner;

    CancelPlanRunnable(CityDurCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.task.model.handleFailure(HttpExecption.CANCEL);
    }
}
