/*
 * Click handler for BaseActivity's debug floating view; it opens the bug report screen with
 * ReportBugAty.launch.
 */
package co.brimelia.base;

import android.view.View;

import common.android.reportbug.ReportBugAty;

class BaseActivityReportClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityReportClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportBugAty.launch(activity);
    }
}
