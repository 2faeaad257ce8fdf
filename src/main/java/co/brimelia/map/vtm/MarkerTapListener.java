/*
 * Gesture callback for a marker layer that never consumes a marker tap or long press, whatever
 * index or item it gets; it keeps the map view it was created with.
 */
package co.brimelia.map.vtm;

import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;

/**
 * The traffic map's start, end, stop and label markers show places only: taps and long presses
 * on them are left to the map.
 */
class MarkerTapListener implements ItemizedLayer.OnItemGestureListener<MarkerItem> {
    final TrafficMapView mapView;

    MarkerTapListener(TrafficMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem item) {
        return false;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem item) {
        return false;
    }
}
