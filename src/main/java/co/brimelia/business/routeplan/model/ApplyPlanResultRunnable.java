/*
 * Installs a newly received plan on the planner, clears its retry flag, and pushes the plan to the
 * view. It then refreshes the view and ends the loading state; if the planner is waiting, it then
 * resolves that wait.
 */
package co.brimelia.business.routeplan.model;

import com.brimelia.travel.entity.ReceiveTripplan;

class ApplyPlanResultRunnable implements Runnable {
    final RoutePlanModel planner;
    final ReceiveTripplan tripPlan;

    ApplyPlanResultRunnable(RoutePlanModel planner, ReceiveTripplan tripPlan) {
        this.planner = planner;
        this.tripPlan = tripPlan;
    }

    @Override
    public void run() {
        planner.retryCityDur = false;
        // The new plan is not yet saved.
        planner.alreadySaved = false;
        planner.receivedPlan = tripPlan;
        planner.view.showPlan(tripPlan);
        planner.view.refreshView();
        planner.view.clearLoadingState();
        if (planner.waiting) {
            planner.resolveState();
        }
    }
}
