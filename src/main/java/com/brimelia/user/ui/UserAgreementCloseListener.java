/*
 * Finishes the agreement activity on any click of the view it is attached to.
 */
package com.brimelia.user.ui;

import android.view.View;

class UserAgreementCloseListener implements View.OnClickListener {
    final UserAgreementActivity activity;

    UserAgreementCloseListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
