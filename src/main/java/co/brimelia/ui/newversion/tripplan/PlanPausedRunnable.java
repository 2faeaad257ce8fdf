/*
 * Runnable that disables the next-step view; PlanResumedRunnable enables it again, and the
 * selected state is set separately by NextEnabledRunnable.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * A change waits for its check: next is held.
 */
class PlanPausedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanPausedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nextStepView.setEnabled(false);
    }
}
