/*
 * Chooses the screen at the end of planning. A saved plan is shown at once. An unsaved one waits
 * while disorderRequestId is still set. Otherwise the dialog closes and either the current plan or
 * a better-plan offer is shown.
 */
package co.brimelia.business.routeplan.model;

class FinishPlanRunnable implements Runnable {
    final RoutePlanModel planner;

    FinishPlanRunnable(RoutePlanModel planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        if (planner.alreadySaved) {
            planner.view.hideDialog();
            planner.view.showCurrentPlan();
        } else {
            if (planner.disorderRequestId != null) {
                //无序还没返回  那就等乱序
                planner.waiting = true;
            } else {
                //进度条
                planner.view.hideDialog();
                // The cached plan needs a strictly lower average cost and a score no lower than
                // the received plan's: a cost of 90 against 100 at equal scores qualifies, and
                // equal costs never do.
                if (planner.cachedTrip != null && planner.cachedTrip.getSummary().getAvgCost() < planner.travel.getReceivedPlan().getSummary().getAvgCost() && planner.cachedTrip.getScore() >= planner.travel.getReceivedPlan().getScore()) {
                    planner.view.showBetterPlanDialog();
                } else {
                    planner.view.showCurrentPlan();
                }
            }

        }
    }
}
