/*
 * Redraws AccountBindActivity's binding rows on each refresh, but only while a current user
 * exists.
 */
package com.brimelia.user.ui;

import com.brimelia.common.application.Refreshable;
import com.brimelia.common.application.UserApplication;

/**
 * Redraws the binding page's rows whenever the current user changes.
 */
class LoginStateListener implements Refreshable {
    final AccountBindActivity activity;

    LoginStateListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        // After a logout the current user can be null, and the redraw is skipped then.
        if (UserApplication.getInstance().getCurrentUser() != null) {
            activity.refreshBindings();
        }
    }
}
