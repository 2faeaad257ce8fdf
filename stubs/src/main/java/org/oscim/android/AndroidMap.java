// Stand-in for the older vtm-android's AndroidMap (vtm-android 0.6.0 keeps it a private part of its
// MapView): the map of the stand-in MapView. Its tasks run on the view's main-thread queue; a
// redraw only invalidates the view, since no OpenGL renderer runs on the JVM, so no frame is
// prepared and no tile is fetched.
package org.oscim.android;

import org.oscim.map.Map;

public class AndroidMap extends Map {

    private final MapView mMapView;
    private boolean mPausing;

    public AndroidMap(MapView mapView) {
        super();
        mMapView = mapView;
    }

    @Override
    public int getWidth() {
        return mMapView.getWidth();
    }

    @Override
    public int getHeight() {
        return mMapView.getHeight();
    }

    @Override
    public void updateMap(boolean redraw) {
        if (redraw)
            render();
    }

    @Override
    public void render() {
        if (!mPausing)
            mMapView.postInvalidate();
    }

    @Override
    public boolean post(Runnable action) {
        return mMapView.post(action);
    }

    @Override
    public boolean postDelayed(Runnable action, long delay) {
        return mMapView.postDelayed(action, delay);
    }

    @Override
    public void beginFrame() {
    }

    @Override
    public void doneFrame(boolean animate) {
    }

    public void pause(boolean pause) {
        mPausing = pause;
    }
}
