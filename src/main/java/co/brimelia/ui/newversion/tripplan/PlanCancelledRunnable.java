/*
 * Runnable that makes the overview show its save dialog; the dialog and its buttons are set up by
 * showSaveDialog.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * An edited plan is left: the overview asks whether to save it.
 */
class PlanCancelledRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanCancelledRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSaveDialog();
    }
}
