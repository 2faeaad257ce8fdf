/*
 * Handles the about page's clicks by view id. Back finishes the activity, and each of the two
 * agreement links opens its own screen on top of it.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.order.ui.BrimeliaPaymentTermsActivity;

/**
 * The about page: back, the user agreement and the purchase terms.
 */
class AboutClickListener implements View.OnClickListener {
    final AboutBrimeliaActivity activity;

    AboutClickListener(AboutBrimeliaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_aboutmioji_back:
                activity.finish();
                break;
            case R.id.tv_aboutmioji_useragreement:
                activity.startActivity(new Intent(activity, UserAgreementActivity.class));
                break;
            case R.id.tv_aboutmioji_purchaseagreement:
                activity.startActivity(new Intent(activity, BrimeliaPaymentTermsActivity.class));
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
