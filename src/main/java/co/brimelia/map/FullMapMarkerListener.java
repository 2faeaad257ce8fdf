/*
 * Gesture listener for FullMapAty's markers; each item is cast to MarkerItem, and taps and long
 * presses go to two methods that both return false, so neither gesture is consumed.
 */
package co.brimelia.map;

import org.oscim.layers.marker.MarkerItem;

class FullMapMarkerListener implements org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener {
    final FullMapAty activity;

    FullMapMarkerListener(FullMapAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongPress(int index, Object item) {
        return longPressMarker(index, (MarkerItem) item);
    }

    @Override
    public boolean onItemSingleTapUp(int index, Object item) {
        return selectMarker(index, (MarkerItem) item);
    }

    public boolean selectMarker(int index, MarkerItem item) {
        return false;
    }

    public boolean longPressMarker(int index, MarkerItem item) {
        return false;
    }
}
