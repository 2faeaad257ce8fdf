package com.brimelia.route.ui;

import android.content.DialogInterface;

import com.brimelia.common.application.UserApplication;

class TravelOverviewMinDaysPickListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewMinDaysPickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The picked minimum must not exceed the current maximum; equal values are accepted.
        if (Integer.valueOf(activity.roomOptions[which]) <= activity.routePlanModel.getMaxDays()) {
            activity.roomsText.setText(activity.roomOptions[which]);
            activity.routePlanModel.setMinDays(Integer.valueOf(activity.roomOptions[which]));
            activity.routePlanModel.setSaveEnabled(false);
            activity.markPlanChanged();

            dialog.dismiss();
        } else {
            UserApplication.getInstance().showToast(activity,
                    activity.getString(2131100903));
        }
    }
}
