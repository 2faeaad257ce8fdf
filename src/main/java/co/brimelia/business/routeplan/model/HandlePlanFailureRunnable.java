package co.brimelia.business.routeplan.model;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;

/**
 * Applies an ordered-plan error to the current plan state.
 */
class HandlePlanFailureRunnable implements Runnable {
    final RoutePlanModel planner;
    final ApiCallException error;

    HandlePlanFailureRunnable(RoutePlanModel planner, ApiCallException error) {
        this.planner = planner;
        this.error = error;
    }

    @Override
    public void run() {
        // A cancel clears the plan and its error but keeps saveState and does not refresh the
        // view.
        if (error instanceof HttpExecption && ((HttpExecption) error).isCancelExecption()) {
            planner.planFailed = false;
            planner.planError = null;
            planner.currentTrip = null;
        } else {
            planner.currentTrip = null;
            planner.saveState = 0;
            // API errors keep their message and leave planFailed false; other errors set
            // planFailed with no message.
            if (error instanceof ApiException) {
                planner.planFailed = false;
                planner.planError = ((ApiException) error).getApiError().info;
            } else {
                planner.planFailed = true;
            }
            planner.view.refreshView();
            // The view is refreshed before a pending finish resumes, so the failed state is shown
            // first.
            if (planner.finishPending) {
                planner.resumePending();
            } else {
                if (error instanceof ApiException) {
                    planner.showResult();
                } else {
                    planner.view.clearLoadingState();
                    planner.view.onCancelled();
                }
            }
        }
    }
}
