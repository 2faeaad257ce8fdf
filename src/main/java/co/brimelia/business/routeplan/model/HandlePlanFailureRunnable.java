/*
 * Clears the received plan after a failed plan request. For an error other than a cancel, it also
 * resets the saved flag and chooses retry or message state by error kind. It then refreshes the
 * view and passes control to resolveState if the planner is waiting, or to refreshIfIdle or the
 * cancel path if not.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;

class HandlePlanFailureRunnable implements Runnable {
    final RoutePlanModel planner;
    final ApiCallException error;

    HandlePlanFailureRunnable(RoutePlanModel planner, ApiCallException error) {
        this.planner = planner;
        this.error = error;
    }

    @Override
    public void run() {
        // A cancel clears the plan and its error but keeps the saved flag and does not refresh the
        // view.
        if (error instanceof HttpExecption && ((HttpExecption) error).isCancelExecption()) {
            planner.retryCityDur = false;
            planner.saveMessage = null;
            planner.receivedPlan = null;
        } else {
            planner.receivedPlan = null;
            planner.alreadySaved = false;
            // An ApiException's message becomes saveMessage with no retry; any other error sets
            // retryCityDur so the city-duration step is flagged for retry.
            if (error instanceof ApiException) {
                planner.retryCityDur = false;
                planner.saveMessage = error.getMessage();
            } else {
                planner.retryCityDur = true;
            }
            // The refresh runs in every case other than a cancel, before the wait check decides
            // where control goes.
            planner.view.refreshView();
            if (planner.waiting) {
                planner.resolveState();
            } else {
                // When nothing waits, only an ApiException refreshes; other errors end loading and
                // report cancellation.
                if (error instanceof ApiException) {
                    planner.refreshIfIdle();
                } else {
                    planner.view.clearLoadingState();
                    planner.view.onCancelled();
                }
            }
        }
    }
}
