// Stand-in for the older vtm-android's MapActivity (vtm-android 0.6.0 has none): an activity that
// holds the map view registered with it and its map, and pauses, resumes and destroys the map with
// the activity.
package org.oscim.android;

import android.app.Activity;

import org.oscim.map.Map;

public abstract class MapActivity extends Activity {

    protected MapView mMapView;
    protected Map mMap;

    public void registerMapView(MapView mapView) {
        mMapView = mapView;
        mMap = mapView.map();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null)
            mMap.destroy();
    }
}
