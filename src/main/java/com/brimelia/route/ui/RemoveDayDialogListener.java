/*
 * Reacts to the confirm dialog for one destination row, using the position it was built with.
 * Everything happens on the positive button; the dialog is closed for every button.
 */
package com.brimelia.route.ui;

import android.content.DialogInterface;

import co.brimelia.common.util2.StringUtils2;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

/**
 * Removes a destination when confirmed; the last remaining one is kept and a message is shown.
 */
class RemoveDayDialogListener implements android.content.DialogInterface.OnClickListener {
    final TravelOverviewActivity activity;
    final int position;

    RemoveDayDialogListener(TravelOverviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button skips both branches.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.destList.size() > 1) {
                activity.removeDest(position);
                // Runs after removeDest so it works on the shortened list.
                StringUtils2.setListViewHeight(activity.planListView);
            } else {
                // Redraws the list without removing anything.
                activity.adapter.notifyDataSetChanged();
                UserApplication.getInstance().showToast(activity,activity.getResources().getString(R.string.brimelia_trip_message_OnlyDay));

            }
        }
        dialog.dismiss();
    }

}
