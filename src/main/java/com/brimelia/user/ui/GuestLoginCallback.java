/*
 * Base for the guest login request's callbacks. On success it parses the reply into a
 * BrimeliaUser, stores it as the current user and then calls the subclass's goHome. Any error
 * shows the login-failed toast and goes nowhere.
 */
package com.brimelia.user.ui;

import co.brimelia.api.ApiCallback;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;

/**
 * A guest login's answer: the guest account becomes the current user and the page enters home; a
 * failure is told.
 */
abstract class GuestLoginCallback implements ApiCallback<String> {

    /** Opens home for the guest now signed in. */
    abstract void goHome();

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Exception e) {
        UserApplication.getInstance().showToastResId(R.string.login_failed);
    }

    @Override
    public void onSuccess(String data) {
        BrimeliaUser user = JsonUtils.parseObject(data, BrimeliaUser.class);
        // Set before goHome, so whatever home shows already sees the guest as the current user.
        UserApplication.getInstance().setCurrentUser(user);
        goHome();
    }
}
