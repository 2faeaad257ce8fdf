/*
 * Map update listener that forwards only position events to the traffic map view's
 * mapEventListener; other events, and any event while that listener is null, are dropped.
 */
package co.brimelia.map.vtm;

import org.oscim.core.MapPosition;
import org.oscim.event.Event;
import org.oscim.map.Map;

/**
 * Tells the traffic map's listener when the map moves after a public transport route was fitted into view.
 */
class PositionListener implements Map.UpdateListener {
    final TrafficMapView mapView;

    PositionListener(TrafficMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapEvent(Event e, MapPosition mapPosition) {
        if (e == Map.POSITION_EVENT && mapView.mapEventListener != null)
            mapView.mapEventListener.onUpdate();
    }
}
