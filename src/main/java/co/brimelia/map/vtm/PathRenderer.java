/*
 * Renderer for a PathLayer: each frame it asks the layer's worker for a rebuild when the view
 * moves to another tile or zoom, and installs any finished RenderState it polls.
 */
package co.brimelia.map.vtm;

import org.oscim.renderer.GLViewport;

/**
 * This class handles redrawing the user interface.
 */
final class PathRenderer extends org.oscim.renderer.BucketRenderer {
    final PathLayer owner;

    private int lastTileX, lastTileY, lastZoom;

    public PathRenderer(PathLayer polylineLayer) {
        owner = polylineLayer;
        // -1 matches no real tile, so the first update always submits.
        lastTileX = lastTileY = lastZoom = -1;
        buckets.addLineBucket(0, owner.pathStyle);
    }

    @Override
    public synchronized void update(GLViewport v) {
        // 2^zoom tiles per axis; at zoom 3, x = 0.55 gives tile column 4.
        int changeMask = 1 << v.pos.zoomLevel;
        int tileX = (int) (changeMask * v.pos.x);
        int tileY = (int) (changeMask * v.pos.y);
        if (tileX != lastTileX || tileY != lastTileY || changeMask != lastZoom) {
            owner.scheduler.submit(100L);
            lastTileX = tileX;
            lastTileY = tileY;
            lastZoom = changeMask;
        }


        RenderState newState = (RenderState) owner.scheduler.poll();
        if (newState != null) {
            mMapPosition.copy(newState.position);
            buckets.set(newState.buffer.get());
            compile();
        }
    }
}
