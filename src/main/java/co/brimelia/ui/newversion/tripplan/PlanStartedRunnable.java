/*
 * Runnable that starts the route check progress bar and then swaps in the checking text;
 * PlanDisplayedRunnable and PlanFailedRunnable undo both steps.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * A change is being checked: the bar runs and next says so.
 */
class PlanStartedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanStartedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeVerProgressBar.startLoading();
        activity.showRouteVerifyingText();
    }
}
