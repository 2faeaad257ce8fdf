/*
 * Guest-login callback for WelcomeActivity that calls the activity's goHome once the guest is the
 * current user.
 */
package com.brimelia.user.ui;

/**
 * The guest account that the welcome page enters with: it becomes the current user and the home
 * screen opens.
 */
class WelcomeGuestLoginCallback extends GuestLoginCallback {
    final WelcomeActivity activity;

    WelcomeGuestLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    void goHome() {
        activity.goHome();
    }
}
