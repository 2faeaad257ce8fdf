// Stand-in for the older vtm-android's MapScaleBar (vtm-android 0.6.0 has none): the scale bar
// layer of a map view. It holds its place among the map's layers; as no renderer runs on the JVM,
// the bar is not drawn.
package org.oscim.android;

import org.oscim.layers.Layer;

public class MapScaleBar extends Layer {

    public MapScaleBar(MapView mapView) {
        super(mapView.map());
    }
}
