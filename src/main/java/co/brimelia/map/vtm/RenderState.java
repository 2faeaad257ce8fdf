package co.brimelia.map.vtm;

import org.oscim.renderer.b.t;

/**
 * The output of one path rebuild: geometry buffers and the map position they were computed for.
 */
final class RenderState {
    /**
     * 渲染用的缓冲
     */
    t buffer = new t();
    /**
     * 地图显示的位置属性和大小
     */
    org.oscim.core.d position = new org.oscim.core.d();
}
