/*
 * On click, records event "30604" through the activity's trackEvent with an empty map, then opens
 * RegisterPhoneActivity with false as its flag.
 */
package com.brimelia.user.ui;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("30604", java.util.Collections.<String, String>emptyMap()); // 统计
        RegisterPhoneActivity.start(activity, false);
    }
}
