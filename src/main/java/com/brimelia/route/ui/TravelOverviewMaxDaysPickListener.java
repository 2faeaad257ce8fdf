/*
 * Accepts a value picked from roomOptions as the adult count only if it is at least the current
 * room count. It then updates the label and the model, disables save, marks the plan changed and
 * closes the dialog. With 2 rooms, picking "1" shows a toast and leaves the dialog open, while
 * picking "3" sets 3 adults.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class TravelOverviewMaxDaysPickListener implements DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewMaxDaysPickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Integer.valueOf(activity.roomOptions[which])
                >= activity.routePlanModel.getRooms()) {
            activity.adultsText.setText(activity.roomOptions[which]);
            activity.routePlanModel
                    .setAdults(Integer.valueOf(activity.roomOptions[which]));
            activity.routePlanModel.getTravel().setSaveEnabled(false);
            activity.markPlanChanged();

            dialog.dismiss();
        } else {
            UserApplication.getInstance().showToast(activity,
                    activity.getString(R.string.room_count_invalid_tips_two));
        }
    }
}
