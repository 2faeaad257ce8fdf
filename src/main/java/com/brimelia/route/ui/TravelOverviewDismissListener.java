package com.brimelia.route.ui;

import android.content.DialogInterface;

/**
 * Listener which does nothing but dismiss the dialog when clicked.
 */
class TravelOverviewDismissListener implements DialogInterface.OnClickListener {
    /**
     * The activity is kept but never read here.
     */
    final TravelOverviewActivity activity;

    TravelOverviewDismissListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
