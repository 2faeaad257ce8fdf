/*
 * Answers the exit confirmation of OrderTravelerAty and logs the choice under analytics event
 * 40404 either way.
 */
package co.brimelia.ui.order;

import android.content.DialogInterface;

import co.brimelia.common.util.MapBuilder;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final OrderTravelerAty activity;

    ExitConfirmListener(OrderTravelerAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, and only that button finishes the activity.
        // Negative, neutral or any other value just closes the dialog.
        if (-1 == which) {
            activity.trackEvent("40404", new MapBuilder().put("Choice", "OK").getMap());
            activity.finish();
            dialog.dismiss();
        } else {
            activity.trackEvent("40404", new MapBuilder().put("Choice", "Cancel").getMap());
            dialog.dismiss();
        }

    }
}
