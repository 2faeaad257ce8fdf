/*
 * One click listener for several views of NoLogoRegisterPhoneActivity, chosen by view id.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;

/**
 * The registration page's back button and its two user agreement links.
 */
class NoLogoClickListener implements View.OnClickListener {
    final NoLogoRegisterPhoneActivity activity;

    NoLogoClickListener(NoLogoRegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Goes through onBackPressed, so the activity's own back handling applies rather
                // than a plain finish.
                activity.onBackPressed();
                break;
            case R.id.tv_user_agreement:
            // Both agreement links fall through to the same screen; clicks on any other id are
            // ignored.
            case R.id.tv_user_agreement2:
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                break;
        }
    }
}
