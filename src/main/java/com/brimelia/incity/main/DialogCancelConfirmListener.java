/*
 * Reports a cancelled POI dialog, by back press or outside touch, to finishPoiDialog with true.
 * This is the same call PoiDialogConfirmListener makes for its button.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class DialogCancelConfirmListener implements DialogInterface.OnCancelListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    DialogCancelConfirmListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.finishPoiDialog(this.poiIndex, true);
    }
}
