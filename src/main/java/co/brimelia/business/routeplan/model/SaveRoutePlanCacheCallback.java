/*
 * Brackets a save request with the view's enter and exit state. On success it passes the returned
 * update time to the view and sets the application's needsReload flag. On failure it shows the
 * error.
 */
package co.brimelia.business.routeplan.model;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.SaveRoutePlanResult;

import com.brimelia.common.application.UserApplication;

class SaveRoutePlanCacheCallback implements ApiCallback<SaveRoutePlanResult> {
    final RoutePlanModel planner;

    SaveRoutePlanCacheCallback(RoutePlanModel planner) {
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
        planner.view.updateUtime(utime);
        UserApplication.getInstance().needsReload = true;
    }

    @Override
    public void onError(Exception error) {
        planner.view.onExitState();
        planner.view.showError(error);
    }
}
