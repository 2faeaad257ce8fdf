/*
 * Runnable that starts the overview's loading dialog; NetworkErrorDismissListener is the one that
 * dismisses it again.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * A save started: the loading dialog shows.
 */
class LoadingStartRunnable implements Runnable {
    final TripOverPlanAty activity;

    LoadingStartRunnable(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().startLoading();
    }
}
