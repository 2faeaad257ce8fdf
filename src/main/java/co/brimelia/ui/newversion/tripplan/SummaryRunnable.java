/*
 * Runnable that writes the captured summary into three views: the cost and share go to the two
 * number switchers, and the comfort string goes to a text view.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Shows the plan's average cost, share of travel time and comfort.
 */
class SummaryRunnable implements Runnable {
    final TripOverPlanAty activity;
    final int avgCost;
    final int trafficPer;
    final String comfort;

    SummaryRunnable(TripOverPlanAty activity, int avgCost, int trafficPer, String comfort) {
        this.activity = activity;
        this.avgCost = avgCost;
        this.trafficPer = trafficPer;
        this.comfort = comfort;
    }

    @Override
    public void run() {
        activity.moneySwitcher.setNumber(avgCost);
        activity.timeSwitcher.setNumber(trafficPer);
        activity.comfortView.setText(comfort);
    }
}
