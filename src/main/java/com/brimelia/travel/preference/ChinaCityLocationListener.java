package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the first position fix, stops further updates and asks the server which city it is in.
 */
class ChinaCityLocationListener implements LocationListener {
    final ChinaCityFragment fragment;

    ChinaCityLocationListener(ChinaCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        if (fragment.locationManager != null) {
            fragment.locationManager.removeUpdates(this);
        }
        fragment.queryLocation(location);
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
