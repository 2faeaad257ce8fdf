/*
 * Logs event "10304" with Choice=NoSave before calling backToHome. It does not call dismiss on the
 * dialog itself.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewNoSaveLogListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewNoSaveLogListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("Choice", "NoSave");
        activity.trackEvent("10304", properties);

        activity.backToHome();
    }
}
