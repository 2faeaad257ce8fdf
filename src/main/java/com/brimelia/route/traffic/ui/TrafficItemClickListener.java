/*
 * Handles a tap on a row of TrafficActivity's list: it logs event "10805" and then, only while a
 * network is available, reads the tapped Traffic from the adapter's trafficList by position. A row
 * with flag 1 gets an alert whose confirm button only dismisses it, any other row is opened by the
 * presenter's openTrafficDetail, and a null row shows a long toast.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.view.View;
import android.widget.Toast;

import co.brimelia.common.util2.ToastUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.net.NetworkUtils;
import com.brimelia.route.traffic.entity.newapi.Traffic;

class TrafficItemClickListener implements OnTrafficItemClickListener {
    final TrafficActivity activity;

    TrafficItemClickListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.trackEvent("10805", null);
        if (NetworkUtils.isNetworkAvailable(activity)) {

            final Traffic traffic = activity.adapter.trafficList.get(position);
            if (traffic != null) {
                if (traffic.getFlag() == 1) {
                    new AlertDialogBuilder(activity)
                            .setTitle(activity.getString(R.string.traffic_stop_alert_title))
                            .setMessage(activity.getString(R.string.traffic_stop_alert_msg))
                            .setPositiveButton(activity.getString(R.string.dialog_btn_confirm), new DismissDialogListener(this))
                            .show();
                } else {
                    activity.presenter.openTrafficDetail(traffic, position);
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.traffic_none), Toast.LENGTH_LONG)
                        .show();
            }

        } else {
            // Without a network it shows a toast and leaves the screen through onBackPressed.
            ToastUtils.showToast(activity, "交通ID出错");
            activity.onBackPressed();
        }
    }
}
