/*
 * Projects the layer's geographic points, or a one-off GeometryBuffer given to the layer, into
 * Mercator coordinates cached between runs. It then turns them into pixel offsets from the current
 * map center and feeds them as line runs into the render state's line bucket. updatePath does the
 * work for doWork, and cleanup empties the buffer. The coords and outBuf arrays and pointCount
 * survive between runs, so a run with no new input redraws the cached path at the new map
 * position. Runs split where the path crosses the 180 meridian or leaves the clip box, and
 * drawCurve emits each run.
 */
package co.brimelia.map.vtm;

import java.util.ArrayList;

import org.oscim.core.GeometryBuffer;
import org.oscim.core.GeoPoint;
import org.oscim.core.MercatorProjection;
import org.oscim.core.Tile;
import org.oscim.renderer.bucket.LineBucket;
import org.oscim.utils.FastMath;
import org.oscim.utils.geom.LineClipper;

/**
 * Background worker that turns the layer's geo points into screen line segments, clipped to a
 * 4096-unit square around the map position.
 */
final class PathLayerWorker extends org.oscim.utils.async.SimpleWorker {

    /**
     * Half the side of the square clip box, matching the bounds passed to the clipper.
     */
    private final int extent;
    /**
     * Number of points held in coords; reads of coords and outBuf stop at 2 * pointCount, because
     * the arrays can be longer.
     */
    private int pointCount;
    /**
     * Projected x,y pairs in Mercator units from 0 to 1; point i sits at 2*i and 2*i+1.
     */
    private double[] coords;
    /**
     * Pixel coordinates of the run being built; it is reallocated with the same length as coords
     * whenever coords grows.
     */
    private float[] outBuf;
    private final LineClipper clip;
    final PathLayer layer;

    @Override
    public void cleanup(Object o) {
        clearBuffers((RenderState) o);
    }

    @Override
    public boolean doWork(Object o) {
        return updatePath((RenderState) o);
    }

    public PathLayerWorker(PathLayer layer, org.oscim.map.Map map) {
        // A delay of 0 and two RenderState instances go to the base class; doWork and cleanup get
        // one of them as their argument.
        super(map, 0L, new RenderState(), new RenderState());
        this.layer = layer;
        this.extent = 2048;
        // Starts with room for one point, so the first dirty run with any points takes the growth
        // branch (2 * n >= 2).
        this.coords = new double[2];
        this.clip = new LineClipper(-2048f, -2048f, 2048f, 2048f);
        this.outBuf = new float[0];

    }

    /**
     * Stores x and y at pos and returns pos + 2, the next free slot.
     */
    private int writePoint(float[] vertices, int pos, int x, int y) {
        vertices[pos++] = x;
        vertices[pos++] = y;
        return pos;
    }

    /**
     * Hands the polyline to the geometry as is unless verbose mode is on; then it is redrawn as
     * short pieces of a quadratic in t.
     */
    private void drawCurve(LineBucket geometry, float[] path, int len) {
        if (!PathLayer.verbose) {
            geometry.addLine(path, len, false);
            return;
        }
        // a curve needs at least one full segment
        if (len < 4) {
            geometry.addLine(path, len, false);
            return;
        }
        // Step count follows the x distance of the first segment, so dt = 1 / |dx|; a first
        // segment with dx of 0 gives an infinite dt and the loop draws nothing.
        float scale = Math.abs(path[2] - path[0]);
        float dt = 1f / scale;
        float seg[] = new float[4];
        float ax0 = 0;
        float ax1 = path[0];

        float by1 = path[1];

        // The curve is x(t) = cx t² + ax1 and y(t) = cy t² + ay t + by1. It starts at (path[0],
        // path[1]) and reaches (path[2], path[3]) at t = 1. For example, path (0,0)→(4,2) gives dt
        // 0.25 and a first point at (0.25, 0.875).
        float cx = path[2] - path[0];
        float cy = path[1] - path[3];

        float ay = (path[3] - path[1]) * 2;
        seg[0] = path[0];
        seg[1] = path[1];
        // Each step draws one 4-value segment from the previous curve point, then moves the
        // segment start to the new point.
        for (float t = dt; t <= 1; t += dt) {
            float t2 = t * t;
            seg[2] = cx * t2 + ax0 * t + ax1;
            seg[3] = t2 * cy + ay * t + by1;
            geometry.addLine(seg, 4, false);
            seg[0] = seg[2];
            seg[1] = seg[3];
        }
    }

    /**
     * Rebuilds the line geometry for the given state from either the point list or a pending
     * GeometryBuffer, then always returns true.
     */
    public boolean updatePath(RenderState state) {
        PathLayer.LOG.debug("pathlayer doWork");
        double[] tmp;
        // Starts from the cached count, so with neither a dirty list nor a pending geometry the
        // cached coords are redrawn for the current map position.
        int npoints = pointCount;
        if (this.layer.dirty) {
            // Locked on the point list so it cannot change size while being projected into coords.
            synchronized (this.layer.points) {
                this.layer.dirty = false;
                npoints = this.layer.points.size();
                this.pointCount = npoints;
                ArrayList<GeoPoint> pts = this.layer.points;
                tmp = coords;
                // Buffers grow only, so a shorter path reuses the larger arrays and pointCount
                // alone bounds reads.
                if (2 * npoints >= tmp.length) {
                    // For example, 3 points with coords of length 4 give 6 >= 4, so both arrays
                    // grow to 6 values.
                    tmp = new double[2 * npoints];
                    this.coords = tmp;
                    this.outBuf = new float[2 * npoints];
                }
                for (int i = 0; i < npoints; i++) {
                    GeoPoint geoPoint = pts.get(i);
                    // Writes x at 2*i and y at 2*i+1 of tmp.
                    MercatorProjection.project(geoPoint, tmp, i);
                }

            }
        } else if (this.layer.geometry != null) {
            GeometryBuffer geom = this.layer.geometry;
            // Taken once: clearing the reference means a later call reuses the cached coords
            // instead of reprojecting.
            this.layer.geometry = null;
            // The first index entry counts coordinates, not points, so 10 entries mean 5 points.
            int npoints2 = geom.index[0];
            tmp = coords;
            if (npoints2 > tmp.length) {
                tmp = new double[2 * npoints2];
                this.coords = tmp;
                this.outBuf = new float[2 * npoints2];
            }

            for (int i = 0; i < npoints2; i += 2) {
                // GeometryBuffer holds x then y for each point, so the y value goes first as
                // latitude; the result lands at point index i/2.
                MercatorProjection.project((geom.points[i + 1]), geom.points[i], tmp, i >> 1);
            }

            npoints = npoints2 >> 1;
            this.pointCount = npoints;

        }

        // With no points any earlier buffer content is cleared so an old line does not stay drawn.
        if (npoints == 0) {
            // Clears and renders only when the buffer holds something, so repeated empty runs
            // cause no redraw.
            if (state.buffer.get() != null) {
                state.buffer.clear();
                mMap.render();
            }

        } else {

            LineBucket geom = state.buffer.getLineBucket(0);

            geom.line = (this.layer.pathStyle);
            // The bucket scale is taken from the style's line width.
            geom.scale = (geom.line.width);

            // Fills state.position with the map's current center and zoom; the scale is then
            // replaced by 2^zoom.
            mMap.getMapPosition(state.position);

            int zoomLevel = state.position.zoomLevel;
            // Map scale at this zoom, e.g. zoom 3 gives 8.
            state.position.scale = 1 << zoomLevel;
            double xx = state.position.x;
            double yy = state.position.y;
            // Converts Mercator units to pixels at this zoom; for example, at zoom 3 a difference
            // of 0.01 becomes 0.08 * Tile.SIZE pixels.
            double scaleDiv = Tile.SIZE * state.position.scale;
            // Half the world width in pixels; points further than this from the center are shifted
            // by a full width so lines across the 180 meridian stay near the view.
            int countx = Tile.SIZE << (zoomLevel - 1);
            // Wrap side of the current run: -1 means shifted west by a world width, 1 shifted
            // east, 0 unshifted.
            int lcurve = 0;
            // Pixel offset of the first point relative to the map position.
            int lx = (int) ((this.coords[0] - xx) * scaleDiv);
            int ly = (int) ((this.coords[1] - yy) * scaleDiv);
            /*
             * Handle wrapping of lines around 180 meridian
             */
            if (lx > countx) {
                lx -= 2 * countx;
                lcurve = -1;
            } else if (lx < -countx) {
                lx += 2 * countx;
                lcurve = 1;
            }

            clip.clipStart(lx, ly);
            // Each run is written from index 0 of outBuf, and pos0 counts the values written, so
            // it is 2 after the first point.
            final float[] outBufs = outBuf;
            int pos0 = writePoint(outBufs, 0, lx, ly);
            // Scratch array for clipped segments, handed back to getLine on each clip.
            float[] tmpView = null;
            // Last point kept in a run, or the clipped exit point; it serves the distance filter
            // and the reconnection when the path re-enters the box.
            float prevX = lx;
            float prevY = ly;
            for (int i = 2; i < npoints * 2; i += 2) {
                // Same pixel conversion and meridian shift as for the first point.
                int x = (int) ((this.coords[0 + i] - xx) * scaleDiv);
                int y = (int) ((this.coords[1 + i] - yy) * scaleDiv);
                int clip_status = 0;
                if (x > countx) {
                    x -= 2 * countx;
                    clip_status = -1;
                } else if (x < -countx) {
                    x += 2 * countx;
                    clip_status = 1;
                }

                // A change in wrap side means the path jumped across the meridian, so the current
                // run is flushed rather than joined across the world.
                if (clip_status != lcurve) {
                    // crossed the 180 meridian, start a new line
                    if (pos0 > 2) {
                        drawCurve(geom, outBufs, pos0);
                    }
                    clip.clipStart(x, y);
                    pos0 = writePoint(outBufs, 0, x, y);
                    // The new run starts at this point with the new wrap side, without passing it
                    // through clipNext.
                    lcurve = clip_status;
                } else {
                    int v = clip.clipNext(x, y);
                    // clip.clipNext returns 1 when the point lies inside the clip box; below 1 the run
                    // ends here.
                    if (v < 1) { // not fully inside
                        // end last line, but do not close area!
                        if (pos0 > 2) {
                            drawCurve(geom, outBufs, pos0);
                        }
                        // A negative result means the segment crosses the box, so the clipped part
                        // is drawn and becomes the new previous point.
                        if (v < 0) {
                            tmpView = clip.getLine(tmpView, 0);
                            drawCurve(geom, tmpView, 4);
                            prevX = clip.outX2;
                            prevY = clip.outY2;
                        }
                        // A pos0 of 0 means no run is open, and the next inside point opens one.
                        pos0 = 0;
                        continue;
                    }

                    // Reconnects from the last kept or clipped point when re-entering the box.
                    if (v == 1 && pos0 == 0) {
                        // connect the previous point to this one
                        float[] viewPoly = { prevX, prevY, x, y };
                        drawCurve(geom, viewPoly, 4);
                    }
                    // Points too close to the previous kept point are skipped, except the first
                    // point of a run.
                    if ((pos0 == 0) || FastMath.absMaxCmp(x - prevX,
                            y - prevY, 3)) {
                        outBufs[pos0++] = prevX = x;
                        outBufs[pos0++] = prevY = y;
                    }
                }
            }

            // Flushes the last run; a single point (2 values) draws nothing.
            if (pos0 > 2) {
                drawCurve(geom, outBufs, pos0);
            }

            // One render request per rebuild, made after all runs are added.
            mMap.render();

        }

        return true;
    }

    /**
     * Empties the render buffer of the given state.
     */
    public void clearBuffers(RenderState state) {
        // Reached through cleanup, with the state the base class passes.
        state.buffer.clear();
    }
    
}
