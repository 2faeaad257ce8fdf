/*
 * Button handler for dialogs that should simply close; it dismisses and touches neither the
 * activity nor the plan.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class TravelOverviewDismissOnlyListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewDismissOnlyListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
