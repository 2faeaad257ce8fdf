/*
 * Runnable that sets the next-step view's selected state, not its enabled state; enabling is done
 * separately by PlanPausedRunnable and PlanResumedRunnable.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Marks next as clickable or not, as the plan is valid or not.
 */
class NextEnabledRunnable implements Runnable {
    final TripOverPlanAty activity;
    final boolean enabled;

    NextEnabledRunnable(TripOverPlanAty activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.nextStepView.setSelected(enabled);
    }
}
