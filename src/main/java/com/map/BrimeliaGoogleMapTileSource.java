/*
 * An osmdroid online tile source that builds each tile address from a fixed template filled with
 * the tile's x, y and zoom level. It implements the styled-source interface with no-op methods.
 * SOURCE is one shared instance with zoom levels 2 to 16 and 256-pixel tiles.
 */
package com.map;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.IStyledTileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

class BrimeliaGoogleMapTileSource extends OnlineTileSourceBase implements IStyledTileSource<Integer> {
    private static final String G_S = "http://mt2.google.cn/vt/lyrs=m&hl=zh-CN&gl=cn&x=%1$d&y=%2$d&z=%3$d";
/**
 * Zoom range is 2 to 16 with 256-pixel tiles; the base URL array is not used for tile fetches
 * because getTileURLString builds its own address.
 */
public static final BrimeliaGoogleMapTileSource SOURCE = new BrimeliaGoogleMapTileSource("Google Maps", 2, 16, 256, ".png", new String[]{"http://203.0.113.10/tiles"});



    /**
     * Hands every argument to OnlineTileSourceBase unchanged; the name, zoom bounds and tile size
     * set there are what osmdroid reads.
     */
    public BrimeliaGoogleMapTileSource(String aName, int aZoomMinLevel, int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding, String[] aBaseUrl) {
        super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }

    /**
     * Styles are not supported: getStyle returns null and both setters do nothing.
     */
    @Override
    public Integer getStyle() {
        return null;
    }

    @Override
    public void setStyle(Integer integer) {

    }

    @Override
    public void setStyle(String s) {

    }

    @Override
    public String getTileURLString(MapTile aTile) {
        // Fills G_S positionally: first x, then y, then zoom level, matching the %1$d, %2$d and
        // %3$d slots.
        return String.format(G_S, aTile.getX(), aTile.getY(), aTile.getZoomLevel());
    }
}
