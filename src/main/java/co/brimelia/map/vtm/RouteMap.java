package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import com.brimelia.R;
import com.brimelia.global.Route;

import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.marker.j;
import org.oscim.tiling.TileSource;

/**
 * 仅供使用的 会提供一些默认图层，不需要的可以在外面删除
 */
public class RouteMap extends MapView {
    private org.oscim.layers.marker.a_2<MarkerItem> routeMarkers;
    private PathLayer routePath;
    /**
     * Off, so tiles are fetched without the disk cache.
     */
    static boolean useOnlineTiles = false;
    private j markerSymbol;

    private org.oscim.core.a_2 pendingBounds;

    public RouteMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers(context);


    }

    public RouteMap(Context context) {
        super(context);

        setupLayers(context);

    }

    private void setupLayers(Context context) {
        org.oscim.renderer.j.a(-1);
        org.oscim.layers.e tileGridLayer = new org.oscim.layers.e(c_3, -7829368, 1.8f, 8);

        c_3.h().add(tileGridLayer);

        org.oscim.tiling.a.a.a_2 googleTileSource = TileSources.googleTileSource.b();
        if (useOnlineTiles) {
            addTileCache(context, googleTileSource);
        }

        org.oscim.layers.a.a.a_2 longitudeLayer = new org.oscim.layers.a.a.a_2(c_3, googleTileSource);


        c_3.h().add(longitudeLayer);
        /**
         * 路线图层
         */
        initRouteLayers();


    }

    private void addTileCache(Context context, TileSource mapFileSource) {
        if (useOnlineTiles) {
            org.oscim.android.a.a_2 cache = new org.oscim.android.a.a_2(context, null, "g_map");
            cache.a(512 * 1024L);
            mapFileSource.a(cache);
        }
    }

    private void initRouteLayers() {

        List<MarkerItem> markers = new ArrayList<>();
        routeMarkers = new org.oscim.layers.marker.a_2<>(c_3, markers, null, null);
        // The path is added before the markers so the markers are drawn on top of the line.
        routePath = new PathLayer(c_3, 0xFF00CF00, 6);
        c_3.h().add(routePath);
        c_3.h().add(routeMarkers);
    }



    private void applyPendingBounds() {
        if (pendingBounds != null && this.getWidth() != 0) {
            org.oscim.core.d pos = new org.oscim.core.d();
            // Leaves a 100-pixel margin in total around the fitted bounds. Unlike DiffMapView,
            // only the width is checked before applying.
            pos.a(pendingBounds, this.getWidth() - 100, this.getHeight() - 100);
            c_3.a(pos);
            pendingBounds = null;
        }
    }

    /**
     * The marker bitmap is created once and shared by every marker.
     */
    private j getMarkerSymbol() {
        if (markerSymbol == null) {
            markerSymbol = new j(org.oscim.android.b.c.a(getResources(), R.drawable.locate), MarkerItem.HotspotPlace.CENTER);
        }
        return markerSymbol;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingBounds();
    }

    public void setRoute(List<Route> routes) {
        // remove all overlays
        routeMarkers.e();
        routePath.clearPoints();


        final j symbol = getMarkerSymbol();
        List<org.oscim.core.c> geoPoints = new ArrayList<>();
        for (Route route : routes) {
            // Coordinates are stored as "lng,lat": index 1 is latitude and index 0 is longitude. A
            // value without a comma, or with text that is not a number, throws.
            String[] split = route.getCoord().split(",");
            org.oscim.core.c coord = new org.oscim.core.c(Double.valueOf(split[1]), Double.valueOf(split[0]));
            routePath.addPoint(coord);
            geoPoints.add(coord);
            final MarkerItem item = new MarkerItem(route.getCname(), "", coord);
            item.a(symbol);
            routeMarkers.a(item);


        }

        // An empty route list still replaces the pending bounds.
        pendingBounds = org.oscim.core.a_2.a(geoPoints);
        applyPendingBounds();
    }
}
