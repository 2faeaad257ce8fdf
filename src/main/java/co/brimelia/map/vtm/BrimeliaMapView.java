package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import org.oscim.android.MapView;
import org.oscim.renderer.j;
import org.oscim.tiling.TileSource;

/**
 * 仅供使用的 会提供一些默认图层，不需要的可以在外面删除
 */
public class BrimeliaMapView extends MapView {
    /**
     * Off by default, so no tile cache is attached; since the flag is static, changing it affects
     * every instance created afterwards.
     */
    static boolean useOnlineTiles = false;

    public BrimeliaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers(context);


    }

    public BrimeliaMapView(Context context) {
        super(context);

        setupLayers(context);

    }

    /**
     * Same layer setup as ExtendedMapView: a grid layer first, then the tile layer drawn over it.
     */
    private void setupLayers(Context context) {
        j.a(-1);
        org.oscim.layers.e tileGridLayer = new org.oscim.layers.e(c_3, -7829368, 1.8f, 8);

        c_3.h().add(tileGridLayer);

        org.oscim.tiling.a.a.a_2 googleTileSource = TileSources.googleTileSource.b();
        if (useOnlineTiles) {
            addTileCache(context, googleTileSource);
        }

        org.oscim.layers.a.a.a_2 longitudeLayer = new org.oscim.layers.a.a.a_2(c_3, googleTileSource);


        c_3.h().add(longitudeLayer);


    }

    private void addTileCache(Context context, TileSource mapFileSource) {
        if (useOnlineTiles) {
            org.oscim.android.a.a_2 cache = new org.oscim.android.a.a_2(context, null, "g_map");
            cache.a(512 * 1024L);
            mapFileSource.a(cache);
        }
    }
}
