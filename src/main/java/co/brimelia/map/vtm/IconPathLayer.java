/*
 * Keeps one MarkerItem per path point, and all of them share a single symbol centred on its point.
 */
package co.brimelia.map.vtm;

import java.util.ArrayList;
import java.util.List;

import org.oscim.backend.canvas.Bitmap;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.map.Map;

/**
 * A path shown by its points, each marked with the same icon (the dots of a walk or a transit
 * leg) instead of a line.
 */
public class IconPathLayer extends ItemizedLayer<MarkerItem> {

    public IconPathLayer(Map map, Bitmap icon) {
        // The last argument, the item gesture listener, is null.
        super(map, new ArrayList<MarkerItem>(), new MarkerSymbol(icon, MarkerSymbol.HotspotPlace.CENTER), null);
    }

    /**
     * Replaces the path's points.
     */
    public void setPoints(List<GeoPoint> points) {
        // false skips rebuilding now; populate rebuilds the layer once after all the points are
        // in, and render redraws the map.
        removeAllItems(false);
        for (GeoPoint point : points) {
            // Title and description are empty, because the dots carry no text.
            mItemList.add(new MarkerItem("", "", point));
        }
        populate();
        mMap.render();
    }

    public void clearPoints() {
        // Unlike setPoints, this asks for no map render.
        removeAllItems();
    }
}
