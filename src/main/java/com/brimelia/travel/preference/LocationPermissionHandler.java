/*
 * Turns a pending location attempt on ChooseCityActivity into a visible outcome. When neither fine
 * nor coarse location is granted, it requests fine location and shows the get-location error.
 * Otherwise, if a location manager exists, it stops the activity's location listener and shows the
 * timeout error.
 */
package com.brimelia.travel.preference;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brimelia.R;

class LocationPermissionHandler extends Handler {
    final ChooseCityActivity activity;

    LocationPermissionHandler(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // This branch runs only when both permissions are missing; having either one skips the
        // request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1101);
            String name = activity.getString(R.string.TXT_COMMON_GET_LOCATION_ERROR);
            activity.showLocationState("", "", name);
            return;
        }
        if (activity.locationManager != null) {
            activity.locationManager.removeUpdates(activity.locationListener);
            String name = activity.getString(R.string.TXT_COMMON_GET_LOCATION_TIMEOUT_ERROR);
            activity.showLocationState("", "", name);
        }
    }
}
