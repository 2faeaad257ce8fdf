/*
 * Runnable that shows the captured message as a toast through the application's showToast, with
 * the overview as context; the message is shown as given.
 */
package co.brimelia.ui.newversion.tripplan;

import com.brimelia.common.application.UserApplication;

/**
 * Shows a message of the plan check or save.
 */
class VerifyWidget implements Runnable {
    final TripOverPlanAty activity;
    final String errorMessage;

    VerifyWidget(TripOverPlanAty activity, String errorMessage) {
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        UserApplication.getInstance().showToast(activity, errorMessage);
    }
}
