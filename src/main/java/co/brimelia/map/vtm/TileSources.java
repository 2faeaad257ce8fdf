package co.brimelia.map.vtm;

import co.brimelia.common.util.LocaleUtils;

public class TileSources {

    /**
     * Google vector tile source; the hl parameter follows the API endpoint locale, with zoom from
     * 1 to 20.
     */
    public static final org.oscim.tiling.a.a.c googleTileSource = (org.oscim.tiling.a.a.c) ((org.oscim.tiling.a.a.c) ((org.oscim.tiling.a.a.c) ((org.oscim.tiling.a.a.c) org.oscim.tiling.a.a.a_2.j()
            .b("http://mt2.google.cn"))
            .a("/vt/hl=" + LocaleUtils.getApiEndpoint().language + "&x={X}&y={Y}&z={Z}&s=Galileo&scale=2")).a(1)).b(20);
}
