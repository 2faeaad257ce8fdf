/*
 * Dialog button listener that only calls save on the overview's plan presenter; the dialog and the
 * pressed button index are not read.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Save, asked on leaving: the plan is saved, then the app goes home.
 */
class ExpiryWatcher implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    ExpiryWatcher(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.planPresenter.save();
    }
}
