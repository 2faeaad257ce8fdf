/*
 * Cancel listener whose handler is empty: a cancel makes no presenter or navigation call, unlike
 * the save and don't-save button listeners of the same question.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * The save question asked on leaving a plan whose check failed was cancelled.
 */
class ExpiryPickedCallback implements DialogInterface.OnCancelListener {
    final TripOverPlanAty activity;

    ExpiryPickedCallback(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The overview stays open with its plan unsaved.
    }
}
