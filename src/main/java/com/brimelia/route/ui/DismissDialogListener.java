/*
 * Button handler that closes its dialog whichever button is pressed. onCancelled attaches it to
 * the positive button of its force-stop notice.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    DismissDialogListener(TravelOverviewActivity travelOverviewActivity) {
        this.activity = travelOverviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
