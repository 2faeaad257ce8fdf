/*
 * Runnable that enables the next-step view again after PlanPausedRunnable disabled it.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The check ended: next is free again.
 */
class PlanResumedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanResumedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nextStepView.setEnabled(true);
    }
}
