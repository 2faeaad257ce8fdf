/*
 * Pairs render buckets with the map position they were built for, handed to PathRenderer.update.
 */
package co.brimelia.map.vtm;

import org.oscim.renderer.bucket.RenderBuckets;

final class RenderState {
    /**
     * 渲染用的缓冲
     */
    RenderBuckets buffer = new RenderBuckets();
    /**
     * 地图显示的位置属性和大小
     */
    org.oscim.core.MapPosition position = new org.oscim.core.MapPosition();
}
