/*
 * Click listener for LoginActivity: the view with id button triggers the activity's back handling,
 * the register view opens ForgetPasswordActivity, and other ids do nothing.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.button:
            // Calling onBackPressed rather than finish lets any back handling the activity
            // overrides still run.
            activity.onBackPressed();
            break;
        case R.id.register:
            activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
            break;
        }
    }
}
