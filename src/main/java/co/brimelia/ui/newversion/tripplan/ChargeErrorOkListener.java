/*
 * Dialog button listener that only calls save on the overview's plan presenter; the dialog is
 * neither read nor dismissed here.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * Save, asked on leaving a plan whose check failed: the plan last planned is saved.
 */
class ChargeErrorOkListener implements DialogInterface.OnClickListener {
    final TripOverPlanAty activity;

    ChargeErrorOkListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.planPresenter.save();
    }
}
