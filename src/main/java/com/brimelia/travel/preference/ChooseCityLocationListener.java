/*
 * Connects the shared first-fix logic to ChooseCityActivity: the activity's locationManager field
 * is read when a fix arrives, not at construction, and the fix is passed on to the activity's
 * queryLocation.
 */
package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationManager;

/**
 * The location listener of ChooseCityActivity: its first fix is looked up as a city.
 */
class ChooseCityLocationListener extends FirstFixLocationListener {
    final ChooseCityActivity activity;

    ChooseCityLocationListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    LocationManager locationManager() {
        return activity.locationManager;
    }

    @Override
    void queryLocation(Location location) {
        activity.queryLocation(location);
    }
}
