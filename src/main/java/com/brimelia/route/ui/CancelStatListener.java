/*
 * Reports a cancelled dialog as analytics event 10304, with Choice set to Cancel, through the
 * activity's trackEvent. showBackConfirm attaches it to the loaded-plan prompt.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class CancelStatListener implements DialogInterface.OnCancelListener {
    final TravelOverviewActivity activity;

    CancelStatListener(TravelOverviewActivity travelOverviewActivity) {
        this.activity = travelOverviewActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Map<String, String> categories = new HashMap<String, String>();
        categories.put("Choice", "Cancel");
        activity.trackEvent("10304", categories);
    }
}
