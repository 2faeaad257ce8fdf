/*
 * Runnable that redraws every adapter row without replacing the plan items, unlike
 * PlanResetRunnable, which loads new ones.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The plan shown was replaced: the rows are drawn again.
 */
class PlanUpdatedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanUpdatedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.planAdapter.notifyDataSetChanged();
    }
}
