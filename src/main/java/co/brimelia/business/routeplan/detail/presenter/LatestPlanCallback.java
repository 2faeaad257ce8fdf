/*
 * Handles the result of the latest-plan request sent by RoutePlanPresenter.loadLatest, moving the
 * view in and out of its state around the call. On success it copies summary, route, tid and utime
 * into a new ReceiveTripplan and hands that to the TravelPlanManager singleton as the received
 * plan, then tells the view.
 */
package co.brimelia.business.routeplan.detail.presenter;

import co.brimelia.api.ApiCallback;

import com.brimelia.myhistravel.entry.LatestTravelPlan;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

class LatestPlanCallback implements ApiCallback<LatestTravelPlan> {
    final RoutePlanPresenter presenter;

    LatestPlanCallback(RoutePlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.onEnterState();
        // Saving is turned back on as soon as the request starts, before any result arrives.
        presenter.travel.setSaveEnabled(true);
    }

    @Override public void onSuccess(LatestTravelPlan o) {
        presenter.view.onExitState();
        presenter.view.onEmptyAction();
        ReceiveTripplan tripplan = new ReceiveTripplan();
        tripplan.setSummary(o.getSummary());
        tripplan.setRoute(o.getRoute());
        tripplan.setTid(o.getTid());
        tripplan.setUtime(o.getUtime());
        TravelPlanManager.getInstance().setReceivedPlan(tripplan);
        presenter.view.onOrderCancelled();
    }

    @Override public void onError(Exception e) {
        presenter.view.onExitState();
        presenter.view.onEmptyAction();
    }
}
