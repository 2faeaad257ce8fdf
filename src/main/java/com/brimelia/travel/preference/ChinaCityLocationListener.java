/*
 * Connects the shared first-fix logic to ChinaCityFragment: the fragment's locationManager field
 * is read when a fix arrives, so it may be set after this listener is built, and the fix goes to
 * the fragment's queryLocation.
 */
package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationManager;

/**
 * The location listener of ChinaCityFragment: its first fix is looked up as a city.
 */
class ChinaCityLocationListener extends FirstFixLocationListener {
    final ChinaCityFragment fragment;

    ChinaCityLocationListener(ChinaCityFragment fragment) {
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
