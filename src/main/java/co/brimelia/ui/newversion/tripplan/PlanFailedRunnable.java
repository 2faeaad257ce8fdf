/*
 * Runnable that stops the route check progress bar and refreshes the next-step text, the same two
 * steps in the same order as PlanDisplayedRunnable.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The check failed: the bar ends and next shows its text again.
 */
class PlanFailedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanFailedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeVerProgressBar.finishLoading();
        activity.updateNextStepText();
    }
}
