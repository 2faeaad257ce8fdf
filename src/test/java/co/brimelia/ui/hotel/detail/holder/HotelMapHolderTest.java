/*
 * Builds a hotel map row outside any list and checks that HotelMapHolder places one marker at the
 * given coordinates, shows name and address, and opens FullMapAty when the address is tapped. The
 * class runs with the plain Application and with ZoomButtons, a shadow that other test classes
 * also name in their Config because the osmdroid map view enables and disables its zoom buttons.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.brimelia.map.FullMapAty;
import co.brimelia.map.osm.OsMapView;

import com.brimelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = HotelMapHolderTest.ZoomButtons.class)
public class HotelMapHolderTest {

    /** Robolectric's zoom buttons have no controls to enable; the osmdroid map view sets them. */
    @Implements(android.widget.ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        /**
         * Both overrides have empty bodies: the map view's calls to them are accepted and do
         * nothing.
         */
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }
    }

    /** The hotel's row marks its place and shows its address; a tap on it opens the full map. */
    @Test
    public void hotelPlaceIsMarkedAndOpensTheFullMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View row = LayoutInflater.from(activity).inflate(R.layout.item_hotel_map, parent, false);
        // Built straight from an inflated row, with the activity and the id "10705", instead of
        // through an adapter.
        HotelMapHolder holder = new HotelMapHolder(row, activity, "10705");

        // setCoord takes longitude first, then latitude, as the checks below read 2.3276 as
        // longitude and 48.8512 as latitude.
        holder.mapView.setMapItem(new FullMapAty.FullMapItem().setName("Hotel Lutetia").setAddress("45 Bd Raspail")
                .setCoord("2.3276,48.8512").setViewType(4).setTitle("Location"));

        OsMapView map = (OsMapView) row.findViewById(R.id.map_vtm);
        ItemizedIconOverlay<?> markers = null;
        // Keeps the last ItemizedIconOverlay among the map's overlays; with none, markers stays
        // null and the size check throws.
        for (Overlay overlay : map.getOverlays())
            if (overlay instanceof ItemizedIconOverlay) markers = (ItemizedIconOverlay<?>) overlay;
        assertEquals(1, markers.size());
        assertEquals(48.8512, markers.getItem(0).getPoint().getLatitude(), 1e-6);
        assertEquals(2.3276, markers.getItem(0).getPoint().getLongitude(), 1e-6);
        TextView address = (TextView) row.findViewById(R.id.block_text_address);
        // Name and address are shown on two lines, joined by a newline.
        assertEquals("Hotel Lutetia\n45 Bd Raspail", address.getText().toString());

        // Tapping the address starts FullMapAty with the map item passed as the serializable extra
        // "item".
        address.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullMapAty.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("item"));
    }
}
