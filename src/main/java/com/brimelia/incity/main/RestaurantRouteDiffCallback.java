/*
 * Handles a route change from the restaurant list. A loading dialog covers the request, and an
 * error restores the check marks and goes to ApiErrorHandler. On success the RouteDiff is applied
 * to TripHolder, the day index and check marks are rebuilt, and the screen is marked to finish on
 * back.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.route.entity.RouteDiff;
import com.brimelia.incity.common.ResponseParser;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.JsonUtil;
import co.brimelia.api.exception.ApiErrorHandler;

class RestaurantRouteDiffCallback extends UtimeSyncCallback {
    final InCityRestaurantList activity;

    RestaurantRouteDiffCallback(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dismissed first in both onError and onSuccess.
        this.activity.getLoadingDialog().showLoading();
    }

    @Override
    public void onError(Exception ex) {
        this.activity.getLoadingDialog().dismiss();
        // Rebuilds the checked marks for every loaded row from offset 0. The plain notify lets
        // check listeners fire, unlike onSuccess.
        this.activity.restoreCheckedState(this.activity.pois, 0);
        this.activity.adapter.notifyDataSetChanged();
        new ApiErrorHandler().handle(this.activity.getSelfActivity(), ex);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        this.activity.getLoadingDialog().dismiss();
        // A null response only dismisses the loading dialog and leaves all state as it was.
        if (response != null) {
            // The data field is read as JSON text and mapped to a RouteDiff, and applyRouteDiff
            // ignores a null diff.
            RouteDiff routeDiff = JsonUtil.parseBean(ResponseParser.getData(response), RouteDiff.class);
            TripHolder.applyRouteDiff(routeDiff);
            // The days are reread and reindexed after the diff is applied, and before the checked
            // state is restored.
            this.activity.days = TripHolder.session.getRoute().get(this.activity.routeIndex).getView().getDay();
            this.activity.indexDayViews(this.activity.days);
            this.activity.restoreCheckedState(this.activity.pois, 0);
            this.activity.adapter.notifyDataChangedSilently();
            // After one successful route change, finishOnBack stays true.
            if (!this.activity.finishOnBack) {
                this.activity.finishOnBack = true;
            }
        }
    }
}
