/*
 * Dismisses the dialog and writes the route plan model to cache, then logs event "10304" with
 * Choice=NoSave. Unlike the other no-save handlers, it makes no backToHome call.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewNoSaveSyncListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewNoSaveSyncListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.routePlanModel.saveToCache();
        Map<String, String> properties = new HashMap<String, String>();
//        要退出时候的点击事件，退出不保存事件，
        properties.put("Choice", "NoSave");
        activity.trackEvent("10304", properties);
    }
}
