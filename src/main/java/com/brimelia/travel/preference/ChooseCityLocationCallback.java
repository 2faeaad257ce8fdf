/*
 * Receives the located city for ChooseCityActivity and reports it through showLocationState. On
 * success it passes the city id and name with an empty message; on error it passes an empty id and
 * name with the exception's message. onStart does nothing.
 */
package com.brimelia.travel.preference;

import android.view.View;

import co.brimelia.api.ApiCallback;

import com.brimelia.travel.entity.LocBack;

class ChooseCityLocationCallback implements ApiCallback<LocBack> {
    final ChooseCityActivity activity;

    ChooseCityLocationCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(LocBack locBack) {
        String id = locBack.getCity().getId();
        String cityName = locBack.getCity().getName();
        // The check mark shows only when the located city is the already selected one.
        if (id.equals(activity.cityId)) {
            activity.iconView.setVisibility(View.VISIBLE);
        } else {
            activity.iconView.setVisibility(View.GONE);
        }
        String name = locBack.getCity().getName();
        activity.showLocationState(id, name, "");
    }

    @Override
    public void onError(Exception e) {
        activity.showLocationState("", "", e.getMessage());
    }
}
