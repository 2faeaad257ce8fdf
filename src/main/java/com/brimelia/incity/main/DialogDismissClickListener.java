/*
 * Handles a dialog button by calling finishPoiDialog with false for its stored POI index; the
 * dialog and the button pressed are ignored.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    DialogDismissClickListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishPoiDialog(this.poiIndex, false);
    }
}
