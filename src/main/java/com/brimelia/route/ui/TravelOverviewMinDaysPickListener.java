/*
 * Counterpart for rooms: a pick from roomOptions is kept only if it does not exceed the current
 * adult count, which keeps rooms at or below adults.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class TravelOverviewMinDaysPickListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewMinDaysPickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Integer.valueOf(activity.roomOptions[which]) <= activity.routePlanModel.getAdults()) {
            activity.roomsText.setText(activity.roomOptions[which]);
            activity.routePlanModel.setRooms(Integer.valueOf(activity.roomOptions[which]));
            activity.routePlanModel.getTravel().setSaveEnabled(false);
            activity.markPlanChanged();

            // The dialog closes only on a valid pick; otherwise a toast appears. For example, with
            // 2 adults a pick of "3" leaves the dialog open.
            dialog.dismiss();
        } else {
            UserApplication.getInstance().showToast(activity,
                    activity.getString(R.string.room_count_invalid_tips_one));
        }
    }
}
