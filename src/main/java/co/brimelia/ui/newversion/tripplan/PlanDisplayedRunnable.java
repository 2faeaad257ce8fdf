/*
 * Runnable that stops the route check progress bar and then refreshes the next-step text;
 * PlanFailedRunnable makes exactly the same two calls.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The checked plan is shown: the bar ends and next shows its text again.
 */
class PlanDisplayedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanDisplayedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeVerProgressBar.finishLoading();
        activity.updateNextStepText();
    }
}
