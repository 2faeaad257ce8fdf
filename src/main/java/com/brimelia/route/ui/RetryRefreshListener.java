/*
 * Retry button for the non-cancelable dialog from showSaveMessage: it redraws the overview through
 * refreshUi, then closes the dialog, which has no other button.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class RetryRefreshListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    RetryRefreshListener(TravelOverviewActivity travelOverviewActivity) {
        this.activity = travelOverviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refreshUi();
        dialog.dismiss();
    }
}
