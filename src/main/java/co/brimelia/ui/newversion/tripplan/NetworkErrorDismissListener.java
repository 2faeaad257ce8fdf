/*
 * Runnable that dismisses the dialog returned by the overview's getLoadingDialog, the same one
 * LoadingStartRunnable starts.
 */
package co.brimelia.ui.newversion.tripplan;

/**
 * A save ended: the loading dialog goes.
 */
class NetworkErrorDismissListener implements Runnable {
    final TripOverPlanAty activity;

    NetworkErrorDismissListener(TripOverPlanAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().dismiss();
    }
}
