/*
 * Handles gestures on DayViewMapAty's day markers: a tap records the index, highlights the marker
 * and shows that day's details, while a long press returns false.
 */
package co.brimelia.map;

import com.brimelia.global.DayView;

import org.oscim.layers.marker.MarkerItem;

class DayMarkerListener implements org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener {
    final DayViewMapAty activity;

    DayMarkerListener(DayViewMapAty activity) {
        this.activity = activity;
    }

    /**
     * Maps a long press and a tap on a marker to longPressMarker and selectMarker.
     */
    @Override
    public boolean onItemLongPress(int index, Object item) {
        return longPressMarker(index, (MarkerItem) item);
    }

    @Override
    public boolean onItemSingleTapUp(int index, Object item) {
        return selectMarker(index, (MarkerItem) item);
    }

    /**
     * The tap index is also used as an index into activity.dayViews, so that list and the marker
     * layer must share one order, and a larger index makes get throw. The aux layer is cleared
     * before the copy is added, so only the latest selection stays highlighted; returning true
     * marks the tap as consumed.
     */
    public boolean selectMarker(int index, MarkerItem item) {
        activity.selectedIndex = index;
        DayView dayView = activity.dayViews.get(index);
        MarkerItem markerItem = new MarkerItem(item.getTitle(), "", item.geoPoint);
        markerItem.setMarker(activity.createDefaultMarker());
        activity.auxMarkers.removeAllItems();
        activity.auxMarkers.addItem(markerItem);
        activity.setDetailView(dayView);
        return true;
    }

    public boolean longPressMarker(int index, MarkerItem item) {
        return false;
    }
}
