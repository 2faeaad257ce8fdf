/*
 * Forwards a captured exception to handleFailure on the model behind the owner callback's task.
 */
package co.brimelia.business.routeplan.model;

class FailRoutePlanRunnable implements Runnable {
    final CityDurCallback owner;
    final Exception error;

    FailRoutePlanRunnable(CityDurCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.task.model.handleFailure(error);
    }
}
