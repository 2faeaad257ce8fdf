/*
 * Click handler for BaseFragmentActivity's debug floating view; it opens the bug report screen
 * with ReportBugAty.launch.
 */
package co.brimelia.base;

import android.view.View;

import common.android.reportbug.ReportBugAty;

class BaseFragmentReportClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;

    BaseFragmentReportClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportBugAty.launch(activity);
    }
}
