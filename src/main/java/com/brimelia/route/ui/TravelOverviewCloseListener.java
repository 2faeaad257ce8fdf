/*
 * Dialog button handler that only dismisses the dialog; nothing on the activity or the plan
 * changes.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class TravelOverviewCloseListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewCloseListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
