/*
 * Finishes the TrafficDetailAirDialogActivity it was given whenever the view it is attached to is
 * clicked.
 */
package com.brimelia.route.traffic.ui;

import android.view.View;

class AirDialogCloseListener implements View.OnClickListener {

    final TrafficDetailAirDialogActivity activity;

    AirDialogCloseListener(TrafficDetailAirDialogActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
