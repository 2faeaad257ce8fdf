/*
 * Dialog button listener that calls the overview's goHome and nothing else; no save call is made,
 * so unsaved plan changes are left as they are.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Don't save, asked on leaving a plan whose check failed: the app goes home.
 */
class InvalidSaveNoListener implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    InvalidSaveNoListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goHome();
    }
}
