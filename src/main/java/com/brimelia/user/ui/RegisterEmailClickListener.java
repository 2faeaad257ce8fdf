/*
 * Click handler for RegisterEmailActivity's views, chosen by id: back finishes the activity, the
 * agreement link opens UserAgreementActivity, and any other id does nothing.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;

/**
 * The email registration page's back button and user agreement link.
 */
class RegisterEmailClickListener implements View.OnClickListener {
    final RegisterEmailActivity activity;

    RegisterEmailClickListener(RegisterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // finish() is called directly, so onBackPressed and any back handling in it are
                // skipped.
                activity.finish();
                break;
            case R.id.tv_user_agreement:
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                break;
        }
    }
}
