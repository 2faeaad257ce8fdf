/*
 * Stores a plan delivered for the cache in the planner and clears its cache-failure flag, then
 * resolves a pending wait or, if nothing waits, asks the planner to refresh if idle.
 */
package co.brimelia.business.routeplan.model;

import com.brimelia.travel.entity.ReceiveTripplan;

class ApplyCachedPlanRunnable implements Runnable {
    final RoutePlanModel planner;
    final ReceiveTripplan tripPlan;

    ApplyCachedPlanRunnable(RoutePlanModel planner, ReceiveTripplan tripPlan) {
        this.planner = planner;
        this.tripPlan = tripPlan;
    }

    @Override
    public void run() {
        // This is set before the branch, so both calls below run with the new plan already in
        // place.
        planner.cachedTrip = tripPlan;
        planner.cacheFailed = false;
        if (planner.waiting) {
            planner.resolveState();
        } else {
            planner.refreshIfIdle();
        }
    }
}
