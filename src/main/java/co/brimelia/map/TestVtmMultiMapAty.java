package co.brimelia.map;

import android.os.Bundle;

import co.brimelia.base.BaseActivity;
import co.brimelia.map.vtm.ExtendedMapView;

import java.util.ArrayList;
import java.util.List;

import org.oscim.layers.marker.MarkerItem;

public class TestVtmMultiMapAty extends BaseActivity {
    ExtendedMapView mapView;
    private org.oscim.layers.marker.e<MarkerItem> markerListener = new TestMarkerListener
            (this);

    private org.oscim.layers.marker.j hideFloatView() {
        NumberMarkerDrawable markerDrawable = new NumberMarkerDrawable();
        markerDrawable.setNumber(2);
        org.oscim.layers.marker.j markerSymbol = new org.oscim.layers.marker.j(
                org.oscim.android.b.c.a(markerDrawable), MarkerItem.HotspotPlace.CENTER);
        return markerSymbol;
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
        // The layer starts with an empty list; markers are added after it is attached to the map.
        org.oscim.layers.marker.a_2<MarkerItem> itemLayer = new org.oscim.layers.marker.a_2<>(
                mapView.map(), pointList, null, markerListener);

        mapView.map().h().add(itemLayer);

        // Fixed test coordinate, given as latitude then longitude.
        final org.oscim.core.c center = new org.oscim.core.c(48.88114929199219, 2.3400399684906006);
        MarkerItem markerItem = new MarkerItem("", "", center);
        markerItem.a(hideFloatView());
        itemLayer.a(markerItem);
        // latitude, longitude, map scale
        mapView.map().a(center.a(), center.b(), 16384.0);

    }

    /**
     * Rendering is enabled on pause and disabled on resume; swapping these calls changes when the
     * map draws.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.enableRendering();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.disableRendering();
    }
}
