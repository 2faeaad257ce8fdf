/*
 * The same save choice in a different order: the "10304" Save event is logged before saveToCache
 * runs, so the event is already recorded if caching throws.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewSaveLogListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewSaveLogListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Map<String, String> properties = new HashMap<String, String>();
        properties.put("Choice", "Save");
        activity.trackEvent("10304", properties);

        activity.routePlanModel.saveToCache();
    }
}
