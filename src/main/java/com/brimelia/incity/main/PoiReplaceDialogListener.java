/*
 * Adds the chosen restaurant to the day and meal held in the activity's dayIndex and mealIndex,
 * calling addPoiToDay with true. PoiRemoveDialogListener instead uses the POI's stored day and
 * meal with false.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class PoiReplaceDialogListener implements DialogInterface.OnClickListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    PoiReplaceDialogListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String poiId = this.activity.pois.get(poiIndex).getPoi().getId();
        activity.addPoiToDay(poiId, this.activity.dayIndex, this.activity.mealIndex, true);
    }
}
