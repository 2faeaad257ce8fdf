/*
 * Stores a fetched trip plan for RouteDetailActivity: the JSON is parsed into the shared
 * TripHolder.session, saved under the routeTrip key in LocalStorage, and the route is shown only
 * when parsing produced a session.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.entity.ReceiveTripplan;

class RouteTripCallback extends UtimeSyncCallback {
    final RouteDetailActivity activity;

    RouteTripCallback(RouteDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        TripHolder.session = JsonUtil.parseBean(json, ReceiveTripplan.class);
        LocalStorage.save("routeTrip", json);
        if (TripHolder.session != null) {
            activity.showRoute();
        }
    }
}
