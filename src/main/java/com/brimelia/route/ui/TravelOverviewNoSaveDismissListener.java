/*
 * Exit without saving: closes the dialog, returns home through the activity, then logs event
 * "10304" with Choice=NoSave. The plan is not written to cache here.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewNoSaveDismissListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewNoSaveDismissListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.backToHome();
        Map<String, String> properties = new HashMap<String, String>();
//        要退出时候的点击事件，退出不保存事件，
        properties.put("Choice", "NoSave");
        activity.trackEvent("10304", properties);
    }
}
