package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import org.oscim.android.MapView;
import org.oscim.renderer.j;
import org.oscim.tiling.TileSource;

public class ExtendedMapView extends MapView {
    /**
     * Online tiles are on here, so the tile source gets a disk cache; the otherwise identical
     * BrimeliaMapView has this off.
     */
    static boolean useOnlineTiles = true;

    public ExtendedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers(context);


    }

    public ExtendedMapView(Context context) {
        super(context);

        setupLayers(context);

    }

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
            // The cache size is 512 * 1024 = 524288.
            cache.a(512 * 1024L);
            mapFileSource.a(cache);
        }
    }

    public void enableRendering() {


        // Turns map rendering on or off; refreshMap requests a redraw.
        c_3.b(true);
    }

    public void disableRendering() {
        c_3.b(false);
    }

    public void refreshMap() {

        c_3.e();
    }
}
