/*
 * Map view that adds a path drawn as two stacked lines and a marker layer over the inherited tile
 * layers. setPathLayer fills both lines with the same points and stores their bounding box.
 * applyPendingBounds fits the map to that box once the view has a size, so a call made before
 * layout takes effect in onLayout.
 */
package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.map.NumberMarkerDrawable;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;

public class DiffMapView extends ExtendedMapView {
    private org.oscim.layers.marker.ItemizedLayer<MarkerItem> markerLayer;
    private PathLayer darkPathLayer;
    private PathLayer lightPathLayer;
    /**
     * Field initializers run before the constructor body, so the listener exists when initLayers
     * passes it to the marker layer.
     */
    private org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> markerListener = new DiffMarkerListener(this);

    private org.oscim.core.BoundingBox pendingBounds;

    public DiffMapView(Context context) {
        super(context);
        initLayers();
    }

    public DiffMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayers();
    }

    private void initLayers() {
        List<MarkerItem> list = new ArrayList<>();
        markerLayer = new org.oscim.layers.marker.ItemizedLayer<>(map(), list, (org.oscim.layers.marker.MarkerSymbol) null, markerListener);

        lightPathLayer = new PathLayer(map(), 0xFFBFC4D3, 6);
        darkPathLayer = new PathLayer(map(), 0xFF707F8F, 8);


        // The 8-wide dark line goes in first and the 6-wide light line draws over it, leaving a
        // dark edge on each side; markers are added last to sit above both.
        map().layers().add(darkPathLayer);
        map().layers().add(lightPathLayer);


        map().layers().add(markerLayer);
    }


    /**
     * Builds a centered marker showing num inside a ring of width 8 in color, with empty title and
     * description; callers pass such items to setMarker.
     */
    public static MarkerItem createMarker(int num, int color, org.oscim.core.GeoPoint coordinate) {
        MarkerItem m = new MarkerItem("", "", coordinate);
        NumberMarkerDrawable drawable = new NumberMarkerDrawable();
        drawable.setStroke(8, color);
        drawable.setNumber(num);
        m.setMarker(new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(drawable), org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER));
        return m;
    }

    private void applyPendingBounds() {
        if (pendingBounds != null && getWidth() > 0 && getHeight() > 0) {
            final org.oscim.core.MapPosition pos = new org.oscim.core.MapPosition();
            // Leaves 160 px of width and DisplayUtils.dpToPx(120) of height as margin, so a
            // 1080-wide view fits the box into 920 px.
            pos.setByBoundingBox(pendingBounds, this.getWidth() - 160, this.getHeight() - DisplayUtils.dpToPx(this.getContext(), 120.0F));
            map().setMapPosition(pos );
            pendingBounds = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingBounds();
    }

    public void setMarker(List<MarkerItem> items) {
        markerLayer.removeAllItems();
        markerLayer.addItems(items);
    }

    public void setPathLayer(List<org.oscim.core.GeoPoint> points) {
        lightPathLayer.clearPoints();
        darkPathLayer.clearPoints();
        // A null list only clears both lines; pendingBounds and the markers stay as they were.
        if (null != points) {
            for (org.oscim.core.GeoPoint geoPoint : points) {
                lightPathLayer.addPoint(geoPoint);
                darkPathLayer.addPoint(geoPoint);
            }
            pendingBounds = new org.oscim.core.BoundingBox(points);

            applyPendingBounds();
        }
    }
}
