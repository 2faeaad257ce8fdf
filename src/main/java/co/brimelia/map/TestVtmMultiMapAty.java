/*
 * Shows a VTM map with one numbered marker. onCreate adds an empty ItemizedLayer with no default
 * symbol to the map, puts a single MarkerItem drawn from a NumberMarkerDrawable on it, and moves
 * the map to that point. Marker gestures go to TestMarkerListener.
 */
package co.brimelia.map;

import com.brimelia.R;
import android.os.Bundle;

import co.brimelia.base.BaseActivity;
import co.brimelia.map.vtm.ExtendedMapView;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.marker.MarkerItem;

public class TestVtmMultiMapAty extends BaseActivity {
    ExtendedMapView mapView;
    private org.oscim.layers.marker.ItemizedLayer.OnItemGestureListener<MarkerItem> markerListener = new TestMarkerListener
            (this);

    /**
     * The number is set before the drawable is turned into a bitmap, so the symbol shows 2.
     */
    private org.oscim.layers.marker.MarkerSymbol createMarkerSymbol() {
        NumberMarkerDrawable markerDrawable = new NumberMarkerDrawable();
        markerDrawable.setNumber(2);
        return new org.oscim.layers.marker.MarkerSymbol(
                org.oscim.android.canvas.AndroidGraphics.drawableToBitmap(markerDrawable), org.oscim.layers.marker.MarkerSymbol.HotspotPlace.CENTER);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_vtm_map);
        mapView = (ExtendedMapView) findViewById(R.id.map_vtm);

        List<MarkerItem> pointList = new ArrayList<>();
        // No default symbol is given, so the item added below gets its own marker through
        // setMarker.
        org.oscim.layers.marker.ItemizedLayer<MarkerItem> itemLayer = new org.oscim.layers.marker.ItemizedLayer<>(
                mapView.map(), pointList, (org.oscim.layers.marker.MarkerSymbol) null, markerListener);

        mapView.map().layers().add(itemLayer);

        // Marker and map position share this point, so the marker starts at the view's centre.
        final org.oscim.core.GeoPoint center = new org.oscim.core.GeoPoint(48.88114929199219, 2.3400399684906006);
        MarkerItem markerItem = new MarkerItem("", "", center);
        markerItem.setMarker(createMarkerSymbol());
        itemLayer.addItem(markerItem);
        // latitude, longitude, map scale
        mapView.map().setMapPosition(center.getLatitude(), center.getLongitude(), 16384.0);

    }

    /**
     * The map is paused with the screen and resumed with it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.pauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.resumeMap();
    }
}
