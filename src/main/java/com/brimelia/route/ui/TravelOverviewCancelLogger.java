/*
 * Records a cancelled dialog as event "10304" with Choice=Cancel. The save and no-save handlers
 * log the same id, so only the Choice value tells the outcomes apart.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewCancelLogger implements DialogInterface.OnCancelListener {
    final TravelOverviewActivity activity;

    TravelOverviewCancelLogger(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("Choice", "Cancel");
        activity.trackEvent("10304", properties);
    }
}
