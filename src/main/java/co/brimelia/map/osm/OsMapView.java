package co.brimelia.map.osm;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;

import com.brimelia.global.Route;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsMapView extends MapView {
    Logger logger = LoggerFactory.getLogger(OsMapView.class);
    private RouteOverlay routeOverlay;

    /**
     * Zooming before layout would use a zero width, so the zoom is deferred until the view has a
     * width; onLayout retries it.
     */
    private void zoomIfPending() {
        if (getWidth() > 0 && pendingZoom && boundingBox != null) {
            zoomToBoundingBox(boundingBox);
            pendingZoom = false;
        }
    }

    private void init(Context context) {
        setTileSource(GoogleTileSource.GOOGLE);
        setMultiTouchControls(true);
        setBackgroundColor(Color.TRANSPARENT);
        routeOverlay = new RouteOverlay(this, context);
    }

    public OsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private boolean pendingZoom;
    private BoundingBoxE6 boundingBox;

    public BoundingBoxE6 computeBounds(@NonNull List<Route> plan) {
        ArrayList<GeoPoint> locs = new ArrayList<>();

        for (Route p : plan) {
            locs.add(new GeoPoint(p.getLat(), p.getLng()));
        }
        BoundingBoxE6 boxE6 = BoundingBoxE6.fromGeoPoints(locs);

        Log.d("map", "bound" + boxE6.toString());
        return boxE6;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        zoomIfPending();
    }

    public void setRoute(List<Route> routes) {
        // Clears all overlays, so an empty or null route leaves the map blank.
        getOverlayManager().clear();
        if (routes == null || routes.isEmpty()) {
            return;
        }
        List<Route> inside = new ArrayList<>();
        inside.addAll(routes);
        // The last and then the first route are removed, so only the inner stops are drawn; the
        // last is removed first so the index 0 removal is unaffected. A single-route list skips
        // the second remove, since the list is already empty.
        inside.remove(inside.size() - 1);
        if (!inside.isEmpty()) {
            inside.remove(0);
        }

        routeOverlay.setRoutes(inside);
        getOverlayManager().add(routeOverlay);

        routeOverlay.setEnabled(true);
        // With every stop dropped the bounds are computed from the full route list.
        boundingBox = computeBounds(inside.isEmpty() ? routes : inside);
        getController().setCenter(boundingBox.getCenter());
        pendingZoom = true;
        zoomIfPending();
    }
}
