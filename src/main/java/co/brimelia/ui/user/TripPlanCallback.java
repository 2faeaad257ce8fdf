/*
 * Receives a trip plan for the fragment and opens the route detail screen with it. A plan
 * delivered early through onData is cached in tripPlan. onSuccess passes the final result to
 * showTripPlan, which clears the fragment's pending request, dismisses the host's loading dialog,
 * loads the plan into TravelPlanManager and starts RouteDetailAty. onStart clears the cache so
 * that a plan from an earlier call is never reused. The host activity must be a HomeActivity,
 * because every callback that touches the loading dialog casts it.
 */
package co.brimelia.ui.user;

import co.brimelia.api.ApiDataCallback;
import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.base.ActivityHost;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.activity.HomeActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

class TripPlanCallback implements ApiDataCallback {
    final UserTravelListFg fragment;
    private ReceiveTripplan tripPlan;

    TripPlanCallback(UserTravelListFg fg) {
        this.fragment = fg;
    }

    @Override
    public void onStart() {
        tripPlan = null;
        HomeActivity activity = (HomeActivity) fragment.getActivity();
        activity.getLoadingDialog().showLoading();
    }

    public void setTripPlan(ReceiveTripplan tripPlan) {
        this.tripPlan = tripPlan;
    }

    @Override
    public void onError(Exception error) {
        HomeActivity activity = (HomeActivity) fragment.getActivity();
        activity.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle((ActivityHost) fragment.getActivity(), error);
        // Clears the fragment's request reference on the error path, just as showTripPlan does on
        // success.
        fragment.tripRequest = null;
        // fall back to the data that was already delivered before the error
        if (null != tripPlan) {
            TravelPlanManager.fromReceivedPlan(tripPlan);
            RouteDetailAty.startFrom(fragment.getActivity(), 1);
        }
    }

    @Override
    public void onSuccess(Object result) {
        showTripPlan((ReceiveTripplan) result);
    }

    public void showTripPlan(ReceiveTripplan result) {
        fragment.tripRequest = null;
        HomeActivity activity = (HomeActivity) fragment.getActivity();
        activity.getLoadingDialog().dismiss();
        TravelPlanManager.fromReceivedPlan(result);
        RouteDetailAty.startFrom(fragment.getActivity(), 1);
    }

    @Override
    public void onData(Object data) {
        setTripPlan((ReceiveTripplan) data);
    }
}
