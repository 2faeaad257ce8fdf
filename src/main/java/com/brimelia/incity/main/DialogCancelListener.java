/*
 * Reports a cancelled POI dialog to finishPoiDialog with false for the stored index. This is the
 * same call DialogDismissClickListener makes for its button.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    DialogCancelListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finishPoiDialog(this.poiIndex, false);
    }
}
