/*
 * Timeout for ChooseCityActivity's location search, handled on the thread whose looper was current
 * when the handler was created.
 */
package com.brimelia.travel.preference;

import android.os.Handler;
import android.os.Message;

import com.brimelia.R;

/**
 * Message 0 arrives 10 s after location updates were requested: the search stops and the header
 * tells that no position was found.
 */
class LocationTimeoutHandler extends Handler {
    final ChooseCityActivity activity;

    LocationTimeoutHandler(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and once a city is chosen the timeout changes nothing,
        // so a late message can't overwrite the header.
        if (msg.what == 0 && !activity.cityChosen) {
            if (activity.locationManager != null) {
                activity.locationManager.removeUpdates(activity.locationListener);
            }
            activity.showLocationState("", "", activity.getString(R.string.no_location_provider_notice));
        }
    }
}
