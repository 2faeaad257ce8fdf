/*
 * Abstract map activity that remembers the viewport across visits: onPause writes the center and
 * scale to its own preferences file and onResume moves the map back there before unpausing it.
 * Subclasses must assign mapView before onResume runs, since every lifecycle method here uses it.
 */
package com.brimelia;

import android.content.SharedPreferences;

import com.brimelia.widget.MapView;

import org.oscim.android.AndroidMap;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

public abstract class MapActivity extends BaseActivity {

    private final static String PREFERENCES_FILE = "MapActivity";

    private final static String KEY_MAP_SCALE = "map_scale";

    private final static String KEY_LATITUDE = "latitude";
    private final static String KEY_LONGITUDE = "longitude";

    protected MapView mapView;

    private static boolean containsViewport(SharedPreferences prefs) {
        return prefs.contains(KEY_LATITUDE) &&
                prefs.contains(KEY_LONGITUDE) &&
                prefs.contains(KEY_MAP_SCALE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the superclass teardown and is not usable afterwards.
        mapView.map().destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FILE, MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Clearing first means the file holds only the newest viewport.
        editor.clear();

        // save current position into shared preferences
        MapPosition pos = new MapPosition();
        mapView.map().viewport().getMapPosition(pos);
        GeoPoint p = pos.getGeoPoint();
        // Coordinates are stored as integer microdegrees, e.g. latitude 31.2304 becomes 31230400,
        // and the GeoPoint(int, int) constructor in onResume reads them back the same way.
        editor.putInt(KEY_LATITUDE, p.latitudeE6);
        editor.putInt(KEY_LONGITUDE, p.longitudeE6);
        editor.putFloat(KEY_MAP_SCALE, (float) pos.scale);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences(PREFERENCES_FILE, MODE_PRIVATE);
        // Restores only when all three keys exist, so a first run keeps the map's default
        // position.
        if (containsViewport(prefs)) {
            MapPosition pos = new MapPosition();
            pos.setPosition(new GeoPoint(prefs.getInt(KEY_LATITUDE, 0), prefs.getInt(KEY_LONGITUDE, 0)));
            pos.setScale(prefs.getFloat(KEY_MAP_SCALE, 1));
            mapView.map().setMapPosition(pos);
        }
        ((AndroidMap) mapView.map()).pause(false);
    }

    /**
     * Pauses map rendering on stop; onResume unpauses it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((AndroidMap) mapView.map()).pause(true);
    }

}
