/*
 * Connects the shared first-fix logic to ForeignCityFragment: the fragment's locationManager field
 * is read at fix time, so a later assignment is seen, and the fix goes to the fragment's
 * queryLocation.
 */
package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationManager;

/**
 * The location listener of ForeignCityFragment: its first fix is looked up as a city.
 */
class ForeignLocationListener extends FirstFixLocationListener {
    final ForeignCityFragment fragment;

    ForeignLocationListener(ForeignCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    LocationManager locationManager() {
        return fragment.locationManager;
    }

    @Override
    void queryLocation(Location location) {
        fragment.queryLocation(location);
    }
}
