/*
 * Runnable that hands the plan rows captured at construction to the overview's adapter, which
 * keeps that same list object and redraws every row.
 */
package co.brimelia.ui.newversion.tripplan;

import co.brimelia.business.newVersion.tripplan.item.PlanItem;

import java.util.List;

/**
 * Shows the plan rows the presenter hands over.
 */
class AlreadyPaidOkListener implements Runnable {
    final TripOverPlanAty activity;
    final List<PlanItem> plans;

    AlreadyPaidOkListener(TripOverPlanAty activity, List<PlanItem> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public void run() {
        activity.planAdapter.setPlanItems(plans);
    }
}
