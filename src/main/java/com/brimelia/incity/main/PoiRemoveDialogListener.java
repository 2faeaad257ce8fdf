/*
 * Removes a restaurant from the plan. It looks up the meal and day stored for the POI's id and
 * passes them to addPoiToDay with false, so the slot touched is the one the POI already holds.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

import com.brimelia.incity.bean.resbean.poi.PoiRestaurant;

class PoiRemoveDialogListener implements DialogInterface.OnClickListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    PoiRemoveDialogListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PoiRestaurant poi = activity.pois.get(poiIndex).getPoi();
        int removedMeal = activity.poiExtra.get(poi.getId());
        int removedDay = activity.poiDayIndex.get(poi.getId());
        activity.addPoiToDay(poi.getId(), removedDay, removedMeal, false);
    }
}
