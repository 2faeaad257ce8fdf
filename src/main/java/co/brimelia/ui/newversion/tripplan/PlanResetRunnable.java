/*
 * Runnable that reloads the adapter's rows from the presenter's current plan items, which also
 * triggers a full redraw.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The rows go back to the presenter's plan items.
 */
class PlanResetRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanResetRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.planAdapter.setPlanItems(activity.planPresenter.getPlanItems());
    }
}
