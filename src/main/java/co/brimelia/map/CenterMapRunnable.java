/*
 * Deferred task that centres a PoiMapCard's map view on a stored point and sets its zoom to 3; the
 * card posts it after adding a marker.
 */
package co.brimelia.map;

import org.osmdroid.util.GeoPoint;

class CenterMapRunnable implements Runnable {
    final PoiMapCard card;
    final GeoPoint point;

    CenterMapRunnable(PoiMapCard card, GeoPoint point) {
        this.card = card;
        this.point = point;
    }

    @Override
    public void run() {
        card.mapView.getController().setCenter(point);
        card.mapView.getController().setZoom(3);
    }
}
