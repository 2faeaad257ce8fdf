/*
 * Turns a meter count into display text, with isKm telling callers which unit the value is in.
 */
package com.brimelia.incity.util;

import android.content.Context;

import com.brimelia.R;

/**
 * Meters as text for the in-city traffic screen: under 1000 m a count of meters, from 1000 m
 * kilometers with one decimal (1250 gives "1.3"); with the unit, the value reads "1.3 km".
 */
public final class WalkDistanceFormatter {

    public static class WalkDistance {
        public boolean isKm;
        public String value;
    }

    public static WalkDistance format(Context context, Integer meters, boolean withUnit) {
        // A null distance is shown as 0 meters.
        int m = meters == null ? 0 : meters;
        WalkDistance distance = new WalkDistance();
        // 999 stays "999" in meters, while 1000 already becomes "1.0" in kilometers.
        distance.isKm = m >= 1000;
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        distance.value = distance.isKm ? String.format(java.util.Locale.US, "%.1f", m / 1000f) : String.valueOf(m);
        if (withUnit) {
            // The bare number is passed as the format argument of the unit string, so the resource
            // decides where it stands.
            distance.value = context.getString(distance.isKm ? R.string.incity_traffic_km : R.string.incity_traffic_m, distance.value);
        }
        return distance;
    }
}
