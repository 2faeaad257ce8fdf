/*
 * Routes WelcomeActivity's clicks by view id to goToRegister, goToLogin or guestLogin; clicks on
 * any other view are ignored.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * The welcome page's three ways on: register, log in, or enter as a guest.
 */
class WelcomeClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_welcomeaty:
                activity.goToRegister();
                break;
            case R.id.btn_login_welcomeaty:
                activity.goToLogin();
                break;
            case R.id.tv_welcomebottom_enter:
                activity.guestLogin();
                break;
        }
    }
}
