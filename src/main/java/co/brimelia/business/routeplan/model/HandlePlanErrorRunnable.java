/*
 * Clears the cached plan after a failed request and sets cacheFailed and the toast text by error
 * kind. Unless the error is a cancel, it then resolves a pending wait, refreshes if idle, or ends
 * loading with a cancel notice on the view.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.exception.ApiCallException;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;

class HandlePlanErrorRunnable implements Runnable {
    final RoutePlanModel planner;
    final ApiCallException error;

    HandlePlanErrorRunnable(RoutePlanModel planner, ApiCallException error) {
        this.planner = planner;
        this.error = error;
    }

    @Override
    public void run() {
        // A cancel only resets the cache state; it neither resolves a wait nor touches the view.
        if (error instanceof HttpExecption && ((HttpExecption) error).isCancelExecption()) {
            //取消
            planner.cachedTrip = null;
            planner.toast = null;
            planner.cacheFailed = false;
        } else {
            planner.cachedTrip = null;
            // An ApiException keeps its message as the toast, and any other error sets cacheFailed
            // instead.
            if (error instanceof ApiException) {
                planner.cacheFailed = false;
                planner.toast = error.getMessage();
            } else {
                planner.cacheFailed = true;
            }
            if (planner.waiting) {
                planner.resolveState();
            } else {
                // Only an ApiException leads to a refresh here; any other error ends loading and
                // reports cancellation to the view.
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
