/*
 * VTM map view showing one route: it adds a green path and a marker layer over a tile grid and a
 * bitmap tile layer. setRoute parses each stop's coordinate text and feeds the path and one marker
 * per stop. It then fits the map to all stops, at once or, before the view has width, in the next
 * onLayout.
 */
package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import com.brimelia.R;
import com.brimelia.global.Route;

import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.backend.canvas.Color;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.MarkerSymbol;
import org.oscim.tiling.TileSource;

/**
 * 仅供使用的 会提供一些默认图层，不需要的可以在外面删除
 */
public class RouteMap extends MapView {
    private org.oscim.layers.marker.ItemizedLayer<MarkerItem> routeMarkers;
    private PathLayer routePath;
    /**
     * False, so the tile source gets no disk cache.
     */
    static boolean useOnlineTiles = false;
    private MarkerSymbol markerSymbol;

    private org.oscim.core.BoundingBox pendingBounds;

    public RouteMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers(context);


    }

    public RouteMap(Context context) {
        super(context);

        setupLayers(context);

    }

    private void setupLayers(Context context) {
        org.oscim.renderer.MapRenderer.setBackgroundColor(Color.WHITE);
        org.oscim.layers.TileGridLayer tileGridLayer = new org.oscim.layers.TileGridLayer(map(), -7829368, 1.8f, 8);

        map().layers().add(tileGridLayer);

        org.oscim.tiling.source.bitmap.BitmapTileSource googleTileSource = TileSources.googleTileSource.build();
        if (useOnlineTiles) {
            addTileCache(context, googleTileSource);
        }

        org.oscim.layers.tile.bitmap.BitmapTileLayer longitudeLayer = new org.oscim.layers.tile.bitmap.BitmapTileLayer(map(), googleTileSource);


        map().layers().add(longitudeLayer);
        /**
         * 路线图层
         */
        initRouteLayers();


    }

    private void addTileCache(Context context, TileSource mapFileSource) {
        if (useOnlineTiles) {
            org.oscim.android.cache.TileCache cache = new org.oscim.android.cache.TileCache(context, null, "g_map");
            cache.setCacheSize(512 * 1024L);
            mapFileSource.setCache(cache);
        }
    }

    private void initRouteLayers() {

        List<MarkerItem> markers = new ArrayList<>();
        // No default symbol and no gesture listener; setRoute gives every item its own marker
        // symbol.
        routeMarkers = new org.oscim.layers.marker.ItemizedLayer<>(map(), markers, (org.oscim.layers.marker.MarkerSymbol) null, null);
        routePath = new PathLayer(map(), 0xFF00CF00, 6);
        // Path is added before markers so markers draw over the line.
        map().layers().add(routePath);
        map().layers().add(routeMarkers);
    }



    private void applyPendingBounds() {
        // Only the width is checked; the box is fit into the view less 100 px on each axis.
        if (pendingBounds != null && this.getWidth() != 0) {
            org.oscim.core.MapPosition pos = new org.oscim.core.MapPosition();
            pos.setByBoundingBox(pendingBounds, this.getWidth() - 100, this.getHeight() - 100);
            map().setMapPosition(pos);
            pendingBounds = null;
        }
    }

    /**
     * Built once from the locate drawable and shared by every marker item.
     */
    private MarkerSymbol getMarkerSymbol() {
        if (markerSymbol == null) {
            markerSymbol = new MarkerSymbol(org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(getResources(), R.drawable.locate), org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
        }
        return markerSymbol;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingBounds();
    }

    /**
     * routes must be non-null, since it is iterated without a check.
     */
    public void setRoute(List<Route> routes) {
        // remove all overlays
        routeMarkers.removeAllItems();
        routePath.clearPoints();


        final MarkerSymbol symbol = getMarkerSymbol();
        List<org.oscim.core.GeoPoint> geoPoints = new ArrayList<>();
        for (Route route : routes) {
            // Coordinate text is longitude,latitude: "116.4,39.9" gives GeoPoint(39.9, 116.4).
            // Text without a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
            // NumberFormatException.
            String[] split = route.getCoord().split(",");
            org.oscim.core.GeoPoint coord = new org.oscim.core.GeoPoint(Double.valueOf(split[1]), Double.valueOf(split[0]));
            // Each addPoint schedules its own path update.
            routePath.addPoint(coord);
            geoPoints.add(coord);
            final MarkerItem item = new MarkerItem(route.getCname(), "", coord);
            item.setMarker(symbol);
            routeMarkers.addItem(item);


        }

        // An empty route list clears the pending bounds.
        pendingBounds = geoPoints.isEmpty() ? null : new org.oscim.core.BoundingBox(geoPoints);
        // Applies now if laid out, otherwise onLayout applies it.
        applyPendingBounds();
    }
}
