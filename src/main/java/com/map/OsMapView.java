/*
 * Map view that draws a list of route points as a red curved line with ringed dots and fits the
 * camera to them. setRoute swaps in the single route overlay, centers on the padded bounding box
 * from findBound and sets a one-shot flag. setCurrenZoom applies the zoom only once the view has a
 * width, and onLayout calls it again so a route set before layout is still fitted.
 */
package com.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.brimelia.map.MapRoute;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.drawing.OsmPath;
import org.osmdroid.views.overlay.Overlay;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsMapView extends MapView {
    Logger log = LoggerFactory.getLogger(OsMapView.class);
    private BoundingBoxE6 bound;
    private boolean needUpdateZoomLevel;
    private RouteOverlay routeOver;

    public OsMapView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        setTileSource(BrimeliaGoogleMapTileSource.SOURCE);
        setMultiTouchControls(false);
        // 0x000000 has a zero alpha byte, so the background is fully transparent rather than
        // black.
        setBackgroundColor(0x000000);
       routeOver = new RouteOverlay(context);



    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setCurrenZoom();
    }

    public void setRoute(List<MapRoute> routes) {
        // Every overlay is removed first, so a null or empty list leaves the map with no route.
        this.getOverlayManager().clear();
        if (routes != null && !routes.isEmpty()) {
            routeOver.setRoutes(routes);
            this.getOverlayManager().add(routeOver);
            routeOver.setEnabled(true);

            bound = findBound(routes);
            getController().setCenter(bound.getCenter());
            needUpdateZoomLevel = true;
            setCurrenZoom();
            requestLayout();
            postInvalidate();

        }
    }

    public void clearRoute() {
        System.out.println("clear setRoute");
        this.getOverlayManager().clear();
    }

    private void setCurrenZoom() {
        // Waits for a laid-out width, since fitting a bounding box needs the view size; clearing
        // the flag makes the fit happen once per setRoute.
        if (needUpdateZoomLevel && getWidth() > 0 && routeOver.routes != null
                && bound != null) {//初始化地图的status

            needUpdateZoomLevel = false;
            zoomToBoundingBox(bound);//缩放地图至指定范围

            requestLayout();
            postInvalidate();
        }
    }

    public BoundingBoxE6 findBound(@NonNull List<MapRoute> routes) {
        // Start values lie outside any valid latitude or longitude, so the first point sets both
        // the minimum and maximum.
        double minLat = 1000;
        double minLng = 1000;
        double maxLat = -1000;
        double maxLng = -1000;
        for (MapRoute r : routes) {
            if (r.getLat()> maxLat) {
                maxLat = r.getLat();
            }
            if (r.getLng() > maxLng) {
                maxLng = r.getLng();
            }
            if (r.getLat() < minLat) {
                minLat = r.getLat();
            }
            if (r.getLng() < minLng) {
                minLng = r.getLng();
            }
        }

        // Pads each side by span / 4.5: latitudes 10 to 19 span 9, so 2 is added on each side and
        // the box runs from 8 to 21. A single point gives a zero-size box.
        double latD = (maxLat - minLat) / 4.5;
        double lngD = (maxLng - minLng) / 4.5;
        minLat -= latD;
        maxLat += latD;

        minLng -= lngD;
        maxLng += lngD;

        return new BoundingBoxE6(minLat, minLng, maxLat, maxLng);
    }


    /**
     * Overlay holding the route points and their projected pixel positions, reused across setRoute
     * calls.
     */
    class RouteOverlay extends Overlay {

        List<MapRoute> routes;
        final OsmPath path = new OsmPath();
        Paint paint = new Paint();
        boolean needUpdate = true;
        int level;
        List<Point> points = new ArrayList<>();

        public RouteOverlay(Context ctx) {
            super(ctx);
            paint.setTextSize(8);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(4);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        public void setRoutes(List<MapRoute> routes) {
            this.routes = routes;
            needUpdate = true;
        }

        @Override
        public void draw(Canvas canvas, MapView mapView, boolean b) {
            Projection proj = OsMapView.this.getProjection();
            Point currentP;
            // The path and point list are rebuilt when new routes were set or the zoom level
            // differs from the one stored at the last rebuild.
            if(needUpdate||( level != OsMapView.this.getZoomLevel())) {
                Point last = null;
                path.reset();
                points.clear();
                for (MapRoute r : routes) {
                    currentP = proj.toPixels(new GeoPoint(r.getLat(), r.getLng()), null);
                    points.add(currentP);
                    if (last == null) {
                        path.moveTo(currentP.x, currentP.y);
                    } else {
                        // The control point takes the previous x and the current y, so each
                        // segment bends toward that corner: from (0,0) to (10,10) the curve leaves
                        // heading toward (0,10) before turning to the end point.
                        path.quadTo(last.x, currentP.y, currentP.x, currentP.y);
                    }
                    last = currentP;
                }
                level = OsMapView.this.getZoomLevel();
            }
            path.onDrawCycle(proj);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            for(Point p:points){
                // The white circle of radius 12 is drawn first and the red one of radius 8 on top,
                // giving each point a red dot with a 4-pixel white ring.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(p.x,p.y,12,paint);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x,p.y,8,paint);

            }


        }


    }


}
