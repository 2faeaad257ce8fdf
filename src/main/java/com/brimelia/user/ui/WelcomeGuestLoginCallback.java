package com.brimelia.user.ui;

import co.brimelia.api.ApiCallback;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;

/**
 * The guest account that the welcome page enters with: it becomes the current user and the home
 * screen opens.
 */
class WelcomeGuestLoginCallback implements ApiCallback<String> {
    final WelcomeActivity activity;

    WelcomeGuestLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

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
        UserApplication.getInstance().setCurrentUser(user);
        activity.goHome();
    }
}
