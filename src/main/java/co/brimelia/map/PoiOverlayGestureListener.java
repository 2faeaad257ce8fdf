/*
 * Gesture listener for a PoiMapCard's marker overlay; taps and long presses are forwarded to
 * onSingleTap and onLongPress, which both return false, so the overlay treats neither gesture as
 * handled.
 */
package co.brimelia.map;

import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

class PoiOverlayGestureListener implements ItemizedIconOverlay.OnItemGestureListener<OverlayItem> {
    final PoiMapCard card;

    PoiOverlayGestureListener(PoiMapCard card) {
        this.card = card;
    }

    @Override
    public boolean onItemSingleTapUp(int index, OverlayItem item) {
        return onSingleTap(index, item);
    }

    public boolean onSingleTap(int index, OverlayItem item) {
        return false;
    }

    @Override
    public boolean onItemLongPress(int index, OverlayItem item) {
        return onLongPress(index, item);
    }

    public boolean onLongPress(int index, OverlayItem item) {
        return false;
    }
}
