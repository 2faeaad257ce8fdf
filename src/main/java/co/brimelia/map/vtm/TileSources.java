/*
 * Holds one shared builder for an HTTP bitmap tile source with zoom levels 1 to 20. The tile path
 * puts LocaleUtils.getApiEndpoint().key in its hl parameter, read once when the class loads.
 */
package co.brimelia.map.vtm;

import co.brimelia.common.util.LocaleUtils;

public class TileSources {

    public static final org.oscim.tiling.source.bitmap.BitmapTileSource.Builder googleTileSource = (org.oscim.tiling.source.bitmap.BitmapTileSource.Builder) ((org.oscim.tiling.source.bitmap.BitmapTileSource.Builder) ((org.oscim.tiling.source.bitmap.BitmapTileSource.Builder) ((org.oscim.tiling.source.bitmap.BitmapTileSource.Builder) org.oscim.tiling.source.bitmap.BitmapTileSource.builder()
            .url("http://mt2.google.cn"))
            .tilePath("/vt/hl=" + LocaleUtils.getApiEndpoint().key + "&x={X}&y={Y}&z={Z}&s=Galileo&scale=2")).zoomMin(1)).zoomMax(20);
}
