/*
 * Applies a traveller count picked from the activity's travellerOptions, indexed by which. A pick
 * equal to the shown text changes nothing. Otherwise the travel state is snapshotted under "bak"
 * before the trip plan's adults and the label change; then saving is disabled and the plan is
 * marked changed.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import com.brimelia.common.ParseUtils;

class TravelOverviewAdultsPickListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewAdultsPickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        String adultsStr = activity.travellerOptions[which];

        if (!activity.adultsText.getText().toString().equals(adultsStr)) {

            activity.routePlanModel.getTravel().saveSnapshot("bak");
            int adultsNum = ParseUtils.parseInt(adultsStr, 2);
            activity.routePlanModel.getTripPlan().setAdults(adultsNum);

            activity.adultsText.setText(adultsStr);
            activity.routePlanModel.getTravel().setSaveEnabled(false);
            activity.markPlanChanged();
        }
    }
}
