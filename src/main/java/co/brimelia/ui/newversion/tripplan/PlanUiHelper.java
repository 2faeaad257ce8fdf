/*
 * Holds the overview and declares the one-method listener that PlanSelectedRunnable calls when a
 * plan is chosen.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * The overview's helper for choosing between plans: the listener a choice is handed to.
 */
class PlanUiHelper {
    final TripOverPlanAty activity;

    PlanUiHelper(TripOverPlanAty activity) {
        this.activity = activity;
    }

    interface OnPlanSelectListener {
        void onPlanSelected();
    }
}
