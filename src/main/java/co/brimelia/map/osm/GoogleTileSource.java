/*
 * Online tile source for the osmdroid map: GOOGLE is the instance OsMapView installs, and each
 * tile URL is formatted from a fixed template with the tile's x, y and zoom plus the key of
 * LocaleUtils.getApiEndpoint(). The style methods store nothing.
 */
package co.brimelia.map.osm;

import co.brimelia.common.util.LocaleUtils;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.IStyledTileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

class GoogleTileSource extends OnlineTileSourceBase implements IStyledTileSource {
    /**
     * Zoom 2 through 16, 256-pixel tiles, .png ending.
     */
    public static final GoogleTileSource GOOGLE =
            new GoogleTileSource("Google Maps",
                    2, 16, 256, ".png",
                    new String[]{"http://203.0.113.10/tiles"});


    public GoogleTileSource(String aName, int aZoomMinLevel,
                            int aZoomMaxLevel, int aTileSizePixels, String aImageFilenameEnding,
                            String[] aBaseUrl) {
        super(aName, aZoomMinLevel, aZoomMaxLevel,
                aTileSizePixels, aImageFilenameEnding, aBaseUrl);
    }


    @Override
    public String getTileURLString(MapTile pTile) {
        // Positional arguments: %1$ is x, %2$ y, %3$ zoom and %4$ the endpoint key, so tile 3,5 at
        // zoom 4 yields x=3&y=5&z=4.
        return String
                .format("http://mt2.google.cn/vt/lyrs=m&hl=%4$s&gl=cn&x=%1$d&y=%2$d&z=%3$d",
                        pTile.getX(),
                        pTile.getY(), pTile.getZoomLevel(), LocaleUtils.getApiEndpoint().key);
    }

    public Integer getStyleId() {
        return null;
    }

    @Override
    public void setStyle(String style) {

    }

    @Override
    public Object getStyle() {
        return getStyleId();
    }

    public void setStyleId(Integer styleId) {

    }

    @Override
    public void setStyle(Object style) {
        // A style that is not an Integer throws ClassCastException here.
        this.setStyleId((Integer) style);
    }
}
