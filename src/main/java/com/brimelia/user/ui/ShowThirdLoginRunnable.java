/*
 * When run, makes NoLogoRegisterPhoneActivity's fragment_third_login view visible; the view is
 * looked up each time, so the activity's layout must contain it.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * Shows the registration page's third-party login area again, a moment after the keyboard closed.
 */
class ShowThirdLoginRunnable implements Runnable {
    final NoLogoRegisterPhoneActivity activity;

    ShowThirdLoginRunnable(NoLogoRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.fragment_third_login).setVisibility(View.VISIBLE);
    }
}
