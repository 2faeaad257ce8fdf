/*
 * Base for the screens' location listeners: subclasses supply the manager and the city lookup, and
 * this class handles only the fix itself. Status and provider changes are ignored.
 */
package com.brimelia.travel.preference;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Takes the first position fix, stops further updates and asks the server which city it is in.
 */
abstract class FirstFixLocationListener implements LocationListener {

    /** The manager the updates were asked of, or null. */
    abstract LocationManager locationManager();

    /** Asks the server which city the fix is in. */
    abstract void queryLocation(Location location);

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is skipped and the updates stay registered.
        if (location == null) {
            return;
        }
        if (locationManager() != null) {
            // Updates are removed before the lookup so that only the first fix queries the server;
            // locationManager() is called twice, so it has to return the same manager both times.
            locationManager().removeUpdates(this);
        }
        queryLocation(location);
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
