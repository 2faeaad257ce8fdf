/*
 * Runnable that calls onPlanSelected on the captured listener when run; the overview it also holds
 * plays no part in the call.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Hands the plan choice to its listener.
 */
class PlanSelectedRunnable implements Runnable {
    final TripOverPlanAty activity;
    final PlanUiHelper.OnPlanSelectListener listener;

    PlanSelectedRunnable(TripOverPlanAty activity, PlanUiHelper.OnPlanSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPlanSelected();
    }
}
