/*
 * Drives the route view through a backup-plan request: the view enters its state when the request
 * starts, then leaves it and either opens the travel overview for the returned ssid or shows the
 * empty route on error.
 */
package co.brimelia.business.routeplan.detail.presenter;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.BackUpTravelPlanResult;

class BackupPlanCallback implements ApiCallback<BackUpTravelPlanResult> {
    final RoutePlanPresenter presenter;

    BackupPlanCallback(RoutePlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.onEnterState();
    }

    @Override public void onSuccess(BackUpTravelPlanResult o) {
        presenter.view.onExitState();
        presenter.view.openTravelOverview(o.getSsid());
    }

    @Override public void onError(Exception e) {
        presenter.view.onExitState();
        presenter.view.onEmptyRoute();
    }
}
