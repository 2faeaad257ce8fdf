/*
 * Negative button of the showToast dialog: it closes the dialog first, then tells the route plan
 * model to cancel its pending jobs.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

class RoutePlanCancelListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    RoutePlanCancelListener(TravelOverviewActivity overviewActivity) {
        this.activity = overviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.routePlanModel.cancelPendingJobs();
    }
}
