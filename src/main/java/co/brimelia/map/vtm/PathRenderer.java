package co.brimelia.map.vtm;

import org.oscim.renderer.g;

/**
 * This class handles redrawing the user interface.
 */
final class PathRenderer extends org.oscim.renderer.b_2 {
    final PathLayer owner;

    private int lastTileX, lastTileY, lastZoom;

    public PathRenderer(PathLayer polylineLayer) {
        owner = polylineLayer;
        lastTileX = lastTileY = lastZoom = -1;
        h_3.a(0, owner.pathStyle);
    }

    @Override
    public synchronized void a(g v) {
        // changeMask is 2 to the power of the zoom level, so multiplying the normalized position
        // gives tile coordinates; at zoom 3, x 0.5 gives tileX 4.
        int changeMask = 1 << v.v.f;
        int tileX = (int) (changeMask * v.v.a);
        int tileY = (int) (changeMask * v.v.b);
        // A new tile or zoom asks the worker to rebuild within 100 ms.
        if (tileX != lastTileX || tileY != lastTileY || changeMask != lastZoom) {
            owner.scheduler.a(100L);
            lastTileX = tileX;
            lastTileY = tileY;
            lastZoom = changeMask;
        }


        // The worker's finished result, if any, updates the position and geometry, then the
        // renderer is marked for drawing.
        RenderState newState = (RenderState) owner.scheduler.b();
        if (newState != null) {
            f.a(newState.position);
            h_3.a(newState.buffer.b());
            b();
        }
    }
}
