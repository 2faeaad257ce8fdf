/*
 * VTM map view whose constructors add a tile grid and then a bitmap tile layer from
 * TileSources.googleTileSource, attaching a disk cache to the source first. Layers that a subclass
 * adds later, as DiffMapView does, stack above these. pauseMap, resumeMap and destroyMap pass
 * lifecycle calls straight to mMap.
 */
package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import org.oscim.android.MapView;
import org.oscim.backend.canvas.Color;
import org.oscim.renderer.MapRenderer;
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
        // Static setter, so it sets the background for the renderer as a whole rather than for
        // this view.
        MapRenderer.setBackgroundColor(Color.WHITE);
        org.oscim.layers.TileGridLayer tileGridLayer = new org.oscim.layers.TileGridLayer(map(), -7829368, 1.8f, 8);

        map().layers().add(tileGridLayer);

        org.oscim.tiling.source.bitmap.BitmapTileSource googleTileSource = TileSources.googleTileSource.build();
        if (useOnlineTiles) {
            // The cache goes on the source before the tile layer is built from it.
            addTileCache(context, googleTileSource);
        }

        org.oscim.layers.tile.bitmap.BitmapTileLayer longitudeLayer = new org.oscim.layers.tile.bitmap.BitmapTileLayer(map(), googleTileSource);


        map().layers().add(longitudeLayer);
    }

    private void addTileCache(Context context, TileSource mapFileSource) {
        if (useOnlineTiles) {
            org.oscim.android.cache.TileCache cache = new org.oscim.android.cache.TileCache(context, null, "g_map");
            // 512 * 1024 gives a cache size of 524288.
            cache.setCacheSize(512 * 1024L);
            mapFileSource.setCache(cache);
        }
    }

    public void pauseMap() {


        // Pauses the map (its screen pauses); resumeMap lets it draw again, destroyMap releases it.
        mMap.pause(true);
    }

    public void resumeMap() {
        mMap.pause(false);
    }

    public void destroyMap() {

        mMap.destroy();
    }
}
