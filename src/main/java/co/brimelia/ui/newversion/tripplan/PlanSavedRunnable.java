/*
 * Runnable that checks the praise conditions first and only then calls goHome, so the check runs
 * before navigation starts.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * Saved on leaving: the praise conditions are checked and the app goes home.
 */
class PlanSavedRunnable implements Runnable {
    final TripOverPlanAty activity;

    PlanSavedRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkPraiseConditions();
        activity.goHome();
    }
}
