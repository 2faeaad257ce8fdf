/*
 * Saves the cached plan, entering the view's state on start and exiting it on either outcome. On
 * success it stamps the returned update time on the cached plan, marks the planner saved and
 * notifies the view.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.SaveRoutePlanResult;

class SaveRoutePlanCallback implements ApiCallback<SaveRoutePlanResult> {
    final RoutePlanModel planner;

    SaveRoutePlanCallback(RoutePlanModel planner) {
        this.planner = planner;
    }

    @Override
    public void onStart() {
        planner.view.onEnterState();
    }

    @Override
    public void onSuccess(SaveRoutePlanResult result) {
        planner.view.onExitState();
        String utime = result.getUtime();
        // cachedTrip must be non-null by the time the response arrives, or this line throws.
        planner.cachedTrip.setUtime(utime);
        planner.alreadySaved = true;
        planner.view.onPlanSaved(planner.cachedTrip);
    }

    @Override
    public void onError(Exception error) {
        // On failure the saved flag stays unchanged, so a retry still sees the plan as
        // unsaved.
        planner.view.onExitState();
        planner.view.onSaveFailed(error);
    }
}
