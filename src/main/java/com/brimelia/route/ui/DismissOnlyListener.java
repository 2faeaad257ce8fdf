/*
 * Button handler that only closes its dialog, for any button. showContent attaches it to the
 * positive button of its force-stop message.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    DismissOnlyListener(TravelOverviewActivity travelOverviewActivity) {
        this.activity = travelOverviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
