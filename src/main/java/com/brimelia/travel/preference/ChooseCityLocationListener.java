package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the first position fix, stops further updates and asks the server which city it is in.
 */
class ChooseCityLocationListener implements LocationListener {
    final ChooseCityActivity activity;

    ChooseCityLocationListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        if (activity.locationManager != null) {
            activity.locationManager.removeUpdates(this);
        }
        activity.queryLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
