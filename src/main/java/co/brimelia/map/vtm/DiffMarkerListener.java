/*
 * Gesture listener for DiffMapView's marker layer that forwards long presses and single taps to
 * onMarkerLongPress and onMarkerClick, both of which return false, reporting the gesture as not
 * handled.
 */
package co.brimelia.map.vtm;

import org.oscim.layers.marker.MarkerItem;

class DiffMarkerListener implements org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> {
    final DiffMapView mapView;

    DiffMarkerListener(DiffMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onItemLongPress(int index, MarkerItem markerItem) {
        return onMarkerLongPress(index, markerItem);
    }

    public boolean onMarkerLongPress(int index, MarkerItem item) {

        return false;
    }

    @Override
    public boolean onItemSingleTapUp(int index, MarkerItem markerItem) {
        return onMarkerClick(index, markerItem);
    }

    public boolean onMarkerClick(int index, MarkerItem item) {
        return false;
    }
}
