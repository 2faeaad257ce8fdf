/*
 * VTM layer holding a path's GeoPoints for PathRenderer. Each add or clear edits the list under
 * its own lock, sets dirty and asks the PathLayerWorker scheduler to rebuild the geometry, and the
 * renderer polls for the result.
 */
package co.brimelia.map.vtm;

import java.util.ArrayList;

import org.oscim.core.GeometryBuffer;

public class PathLayer extends org.oscim.layers.Layer {
    final static org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(PathLayer.class);
    protected final ArrayList<org.oscim.core.GeoPoint> points;
    protected boolean dirty;
    GeometryBuffer geometry;
    org.oscim.theme.styles.LineStyle pathStyle;
    final PathLayerWorker scheduler;

    public PathLayer(org.oscim.map.Map map, int color, float width) {
        super(map);
        scheduler = new PathLayerWorker(this, map);
        // pathStyle must be set before PathRenderer is built, because its constructor reads
        // owner.pathStyle.
        pathStyle = new org.oscim.theme.styles.LineStyle(color, width, org.oscim.backend.canvas.Paint.Cap.BUTT);
        mRenderer = new PathRenderer(this);
        points = new ArrayList<>();
    }

    /**
     * Clear all points
     */
    public void clearPoints() {
        // An empty list returns early, so clearing nothing schedules no update.
        if (points.isEmpty())
            return;
        synchronized (points) {
            points.clear();
        }
        scheduleUpdate();
    }

    /**
     * Add a point to the path.
     */
    public void addPoint(org.oscim.core.GeoPoint p) {
        synchronized (points) {
            points.add(p);
        }
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        // Ask the worker to redraw the geometry after a short delay
        scheduler.submit(10L);
        dirty = true;
    }


    static boolean verbose = false;

}
