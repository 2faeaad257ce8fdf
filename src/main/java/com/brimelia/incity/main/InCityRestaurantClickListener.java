/*
 * Click handler for restaurant rows in InCityRestaurantFragment: it builds a detail query for the
 * tapped POI and starts RestaurantDetailAty for a result. It reads all its state from
 * owner.activity, namely the POI list, checked positions, per-POI day indexes, the day list and
 * the current day, meal and route indexes.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.view.View;

import co.brimelia.api.query.ViewDetailQuery;
import co.brimelia.ui.cityview.RestaurantDetailAty;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;

/**
 * Opens the detail screen for a tapped restaurant row. The row's view tag must hold its Integer
 * position in owner.activity.pois.
 */
class InCityRestaurantClickListener implements View.OnClickListener {

    final InCityRestaurantFragment owner;

    InCityRestaurantClickListener(InCityRestaurantFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.activity.trackPageStart("20803");

        // The Integer tag is both the index into pois and the key into checkedPositions, and a
        // position missing from checkedPositions counts as unselected.
        Integer pos = (Integer) v.getTag();
        PoiWrapper wrapper = owner.activity.pois.get(pos);
        boolean selected = owner.activity.checkedPositions.get(pos, false);
        String id = wrapper.getPoi().getId();

        String date;
        // A POI already placed on a day uses that day's date, and any other POI uses the current
        // dayIndex. For example, poiDayIndex {id→2} reads days.get(2).
        if (owner.activity.poiDayIndex.get(id) == null) {
            date = owner.activity.days.get(owner.activity.dayIndex).getDate();
        } else {
            date = owner.activity.days.get(owner.activity.poiDayIndex.get(id)).getDate();
        }

        ViewDetailQuery query = InCityUtils.generateViewRequest(id,
                wrapper.getMode(), owner.activity.cityId, date);
        String score = InCityUtils.formatScore(wrapper.getPoi().getScore());
        // Result code 1056 must match what owner.activity handles in its activity-result callback.
        Intent intent = new Intent(owner.activity, RestaurantDetailAty.class);

        intent.putExtra("query", JsonUtil.toJson(query));
        intent.putExtra("selected", selected);
        intent.putExtra("score", score);
        intent.putExtra("has_planned", true);
        // which_day and extra always carry the current day and meal, even when the POI already
        // sits on another day.
        intent.putExtra("which_day", owner.activity.dayIndex);
        intent.putExtra("extra", owner.activity.mealIndex);
        intent.putExtra("ridx", owner.activity.routeIndex);

        owner.activity.startActivityForResult(intent, 1056);
    }
}
