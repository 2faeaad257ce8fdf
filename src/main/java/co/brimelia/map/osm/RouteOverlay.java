/*
 * osmdroid overlay that draws a list of stops as a green polyline with a numbered marker and a
 * two-line label at each stop. setRoutes must run before the first draw, since draw iterates
 * routes without a null check; OsMapView sets them before adding the overlay. Pixel positions are
 * rebuilt from the map's projection whenever dirty is set or the zoom level differs from lastZoom.
 */
package co.brimelia.map.osm;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.brimelia.global.Route;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.drawing.OsmPath;
import org.osmdroid.views.overlay.Overlay;

class RouteOverlay extends Overlay {
    final OsMapView mapView;
    final OsmPath path = new OsmPath();
    List<Route> routes;
    Paint strokePaint = new Paint();
    Paint shadowPaint = new Paint();
    Paint labelPaint = new Paint();
    boolean dirty = true;
    int lastZoom;
    /**
     * Labels start 22 px right of and 20 px above each stop's center.
     */
    private int labelOffsetX = 22;
    private int labelOffsetY = -20;

    public RouteOverlay(OsMapView mapView, Context context) {
        super(context);
        this.mapView = mapView;
        strokePaint.setTextSize(8);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(8);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        // shadowPaint gets a white outer blur of radius 10 and follows the label text sizes.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        shadowPaint.setMaskFilter(blurMaskFilter);
    }

    private void drawLabel(Canvas canvas, Point point, int index) {
        Route r = routes.get(index);
        float x = point.x + labelOffsetX;
        float y = point.y + labelOffsetY;
        String text = (index + 1) + ". ";
        labelPaint.setColor(Color.RED);
        labelPaint.setTextSize(44);
        shadowPaint.setTextSize(44);
        canvas.drawText(text, x, y, labelPaint);
        x += labelPaint.measureText(text);
        labelPaint.setColor(Color.BLACK);
        canvas.drawText(r.getCname(), x, y, labelPaint);

        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(32);
        shadowPaint.setTextSize(32);
        canvas.drawText(r.getPlan() + "天", x, y + 46, labelPaint);
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
        dirty = true;
    }

    List<Point> points = new ArrayList<>();

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean b) {
        Projection pj = this.mapView.getProjection();
        // points is rebuilt alongside the path so marker circles and labels sit at the same pixels
        // as the line's vertices.
        if (dirty || lastZoom != this.mapView.getZoomLevel()) {
            path.reset();
            points.clear();
            Point last = null;
            for (Route route : routes) {
                Point p = pj.toPixels(new GeoPoint(route.getLat(), route.getLng()), null);
                points.add(p);
                if (last == null) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
                last = p;
            }
            lastZoom = this.mapView.getZoomLevel();
        }
        // Passes the current projection to the path on every draw, including those that skip the
        // rebuild.
        path.onDrawCycle(pj);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF00CF00);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            strokePaint.setColor(0xFF664FE5);
            // A purple radius-12 circle under a white radius-8 one leaves a 4 px ring.
            canvas.drawCircle(p.x, p.y, 12, strokePaint);
            strokePaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8, strokePaint);
            drawLabel(canvas, p, i);
        }
    }
}
