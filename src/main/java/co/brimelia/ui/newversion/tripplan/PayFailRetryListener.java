/*
 * Dialog button listener that only dismisses its own dialog; no presenter or navigation call is
 * made, so nothing is retried or saved.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Closes the note that the plan is already the best.
 */
class PayFailRetryListener implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    PayFailRetryListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
