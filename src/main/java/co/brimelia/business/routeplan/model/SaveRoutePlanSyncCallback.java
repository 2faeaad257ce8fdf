/*
 * Saves the cached plan behind the view's save-loading indicator, which hideDialog closes on
 * either outcome. On success it stamps the returned update time on the cached plan, marks it
 * saved, notifies the view and refreshes it; on failure it passes the error to the view.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.SaveRoutePlanResult;

class SaveRoutePlanSyncCallback implements ApiCallback<SaveRoutePlanResult> {
    final RoutePlanModel planner;

    SaveRoutePlanSyncCallback(RoutePlanModel planner) {
        this.planner = planner;
    }

    @Override
    public void onStart() {
        planner.view.showSaveLoading();
    }

    @Override
    public void onSuccess(SaveRoutePlanResult result) {
        planner.view.hideDialog();
        String utime = result.getUtime();
        planner.cachedTrip.setUtime(utime);
        planner.alreadySaved = true;
        planner.view.onPlanSaved(planner.cachedTrip);
        planner.view.refreshView();
    }

    @Override
    public void onError(Exception error) {
        planner.view.hideDialog();
        planner.view.onSaveFailed(error);
    }
}
