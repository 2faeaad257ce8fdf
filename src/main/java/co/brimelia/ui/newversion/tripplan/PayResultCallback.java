/*
 * Cancel listener with an empty handler, so cancelling the dialog makes no save or goHome call,
 * unlike the button listeners of the same question.
 */
package co.brimelia.ui.newversion.tripplan;

import android.content.DialogInterface;

/**
 * The save question asked while a change is checked was cancelled.
 */
class PayResultCallback implements DialogInterface.OnCancelListener {
    final TripOverPlanAty activity;

    PayResultCallback(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The overview stays open with its plan unsaved.
    }
}
