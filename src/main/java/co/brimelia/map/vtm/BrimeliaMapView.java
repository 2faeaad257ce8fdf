/*
 * VTM map view that stacks a tile grid under a bitmap tile layer built from
 * TileSources.googleTileSource; since useOnlineTiles is false here, the tile source gets no disk
 * cache.
 */
package co.brimelia.map.vtm;

import android.content.Context;
import android.util.AttributeSet;

import org.oscim.android.MapView;
import org.oscim.backend.canvas.Color;
import org.oscim.renderer.MapRenderer;
import org.oscim.tiling.TileSource;

/**
 * 仅供使用的 会提供一些默认图层，不需要的可以在外面删除
 */
public class BrimeliaMapView extends MapView {
    static boolean useOnlineTiles = false;

    public BrimeliaMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayers(context);


    }

    public BrimeliaMapView(Context context) {
        super(context);

        setupLayers(context);

    }

    private void setupLayers(Context context) {
        // A static setter, so the white background applies to the shared renderer, not only to
        // this view.
        MapRenderer.setBackgroundColor(Color.WHITE);
        org.oscim.layers.TileGridLayer tileGridLayer = new org.oscim.layers.TileGridLayer(map(), -7829368, 1.8f, 8);

        // Added first so the tile layer added after it draws above the grid.
        map().layers().add(tileGridLayer);

        org.oscim.tiling.source.bitmap.BitmapTileSource googleTileSource = TileSources.googleTileSource.build();
        if (useOnlineTiles) {
            addTileCache(context, googleTileSource);
        }

        org.oscim.layers.tile.bitmap.BitmapTileLayer longitudeLayer = new org.oscim.layers.tile.bitmap.BitmapTileLayer(map(), googleTileSource);


        map().layers().add(longitudeLayer);


    }

    private void addTileCache(Context context, TileSource mapFileSource) {
        // Checked again here, so the cache is attached only while the flag is on.
        if (useOnlineTiles) {
            org.oscim.android.cache.TileCache cache = new org.oscim.android.cache.TileCache(context, null, "g_map");
            cache.setCacheSize(512 * 1024L);
            mapFileSource.setCache(cache);
        }
    }
}
