/*
 * Handles the no-save exit button by dismissing the dialog, calling backToHome, and only after
 * backToHome returns recording event "10304" as NoSave.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class TravelOverviewNoSaveExitListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewNoSaveExitListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.backToHome();
        Map<String, String> properties = new HashMap<String, String>();
//        要退出时候的点击事件，退出不保存事件，
        properties.put("Choice", "NoSave");
        activity.trackEvent("10304", properties);
    }
}
