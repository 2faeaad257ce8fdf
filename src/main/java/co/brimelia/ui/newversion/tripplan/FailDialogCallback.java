/*
 * Dialog button listener that calls save on the overview's plan presenter and does nothing more,
 * whichever button it is attached to.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Save, asked while a change is checked: the plan last planned is saved.
 */
class FailDialogCallback implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    FailDialogCallback(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.planPresenter.save();
    }
}
