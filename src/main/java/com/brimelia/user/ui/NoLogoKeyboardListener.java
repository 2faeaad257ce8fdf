/*
 * Passes ResizeLayout's keyboard events on to NoLogoRegisterPhoneActivity: an open keyboard calls
 * hideThirdLogin and a closed one calls showThirdLogin.
 */
package com.brimelia.user.ui;

/**
 * Hides the third-party login area while the keyboard is open and shows it again once it closes.
 */
class NoLogoKeyboardListener implements ResizeLayout.KeyboardListener {
    final NoLogoRegisterPhoneActivity activity;

    NoLogoKeyboardListener(NoLogoRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardStateChanged(boolean show) {
        if (show) {
            activity.hideThirdLogin();
        } else {
            activity.showThirdLogin();
        }
    }
}
