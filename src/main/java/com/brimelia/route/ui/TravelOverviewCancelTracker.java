/*
 * Logs event "10304" with Choice=Cancel when the dialog is cancelled rather than answered by a
 * button. It neither dismisses anything nor changes the plan.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewCancelTracker implements DialogInterface.OnCancelListener {
    final TravelOverviewActivity activity;

    TravelOverviewCancelTracker(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("Choice", "Cancel");
        activity.trackEvent("10304", properties);
    }
}
