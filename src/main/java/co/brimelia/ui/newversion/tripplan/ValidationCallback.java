/*
 * Cancel listener with an empty handler: a cancel makes no save or goHome call, so only the
 * dialog's buttons lead anywhere.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * The save question asked on leaving was cancelled.
 */
class ValidationCallback implements DialogInterface.OnCancelListener {
    final TripOverPlanAty activity;

    ValidationCallback(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The overview stays open with its plan unsaved.
    }
}
