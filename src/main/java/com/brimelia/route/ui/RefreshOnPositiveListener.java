/*
 * Retry button for the dialog built by showToast: it redraws the overview from the model's trip
 * plan through refreshUi, then closes the dialog.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class RefreshOnPositiveListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    RefreshOnPositiveListener(TravelOverviewActivity travelOverviewActivity) {
        this.activity = travelOverviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshUi();
        dialog.dismiss();
    }
}
