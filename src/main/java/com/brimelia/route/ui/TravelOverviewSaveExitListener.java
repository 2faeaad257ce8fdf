/*
 * Save choice: dismisses the dialog, writes the route plan model to cache, and then logs event
 * "10304" with Choice=Save. It makes no backToHome call, so the screen stays open.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewSaveExitListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewSaveExitListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.routePlanModel.saveToCache();
        Map<String, String> properties = new HashMap<String, String>();
//        要退出时候的点击事件，退出保存事件，
        properties.put("Choice", "Save");
        activity.trackEvent("10304", properties);
    }
}
