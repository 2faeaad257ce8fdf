/*
 * Handles a dialog button by calling finishPoiDialog with true for its stored POI index, matching
 * DialogCancelConfirmListener on cancel; the button index is ignored.
 */
package com.brimelia.incity.main;

import android.content.DialogInterface;

class PoiDialogConfirmListener implements DialogInterface.OnClickListener {
    final InCityRestaurantList activity;
    final Integer poiIndex;

    PoiDialogConfirmListener(InCityRestaurantList activity, Integer poiIndex) {
        this.activity = activity;
        this.poiIndex = poiIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finishPoiDialog(this.poiIndex, true);
    }
}
