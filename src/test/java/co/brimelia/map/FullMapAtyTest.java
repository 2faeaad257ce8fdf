/*
 * Robolectric tests of FullMapAty, each starting it with a FullMapItem in the intent extra "item".
 * One checks the title, the single marker and the map's centre for a place, and that back finishes
 * the screen. One drives the lifecycle to check that rendering invalidates the map view only while
 * resumed, and that tile loader threads started by the screen die after destroy. The last opens
 * the screen with no item.
 */
package co.brimelia.map;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import co.brimelia.map.vtm.ExtendedMapView;

import com.brimelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.oscim.layers.tile.TileLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FullMapAtyTest {

    /** A hotel's place: one marker on its "lng,lat" coord, the map centred there, back closes. */
    @Test
    public void placeIsMarkedAndCentred() {
        // The coord is read longitude first, so "2.3276,48.8512" must give GeoPoint(48.8512,
        // 2.3276) below.
        FullMapAty.FullMapItem item = new FullMapAty.FullMapItem().setViewType(4).setTitle("Location")
                .setName("Hotel Lutetia").setAddress("45 Bd Raspail").setCoord("2.3276,48.8512");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullMapAty.class).putExtra("item", item);
        FullMapAty activity = Robolectric.buildActivity(FullMapAty.class, intent).setup().get();

        assertEquals("Location", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ExtendedMapView mapView = (ExtendedMapView) activity.findViewById(R.id.full_map_view);
        ItemizedLayer<MarkerItem> markers = null;
        // Keeps the last ItemizedLayer among the map's layers; the marker checks assume there is
        // one.
        for (Layer layer : mapView.map().layers())
            if (layer instanceof ItemizedLayer) markers = (ItemizedLayer<MarkerItem>) layer;
        assertEquals(1, markers.size());
        assertEquals(new GeoPoint(48.8512, 2.3276), markers.getItemList().get(0).getPoint());
        // The marker carries the item's title, not its name.
        assertEquals("Location", markers.getItemList().get(0).getTitle());
        MapPosition position = mapView.map().getMapPosition();
        // A tolerance of 1e-4 degrees leaves room for rounding in the map position.
        assertEquals(48.8512, position.getLatitude(), 1e-4);
        assertEquals(2.3276, position.getLongitude(), 1e-4);

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The map draws only while its screen shows, and its tile loaders end when the screen closes. */
    @Test
    public void mapPausesAndResumesWithTheScreenAndEndsWithIt() throws Exception {
        FullMapAty.FullMapItem item = new FullMapAty.FullMapItem().setViewType(4).setTitle("Location").setCoord("2.3276,48.8512");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullMapAty.class).putExtra("item", item);
        // Threads alive before the screen starts, so the end check only looks at loaders this
        // screen created.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<FullMapAty> screen = Robolectric.buildActivity(FullMapAty.class, intent).setup();
        ExtendedMapView mapView = (ExtendedMapView) screen.get().findViewById(R.id.full_map_view);

        screen.pause();
        // Cleared after pausing, so the check below sees only an invalidation caused by this
        // render.
        shadowOf(mapView).clearWasInvalidated();
        mapView.map().render();
        // Runs anything the render posted to the main thread before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(mapView).wasInvalidated());
        screen.resume();
        mapView.map().render();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(mapView).wasInvalidated());

        // Full teardown, in the order the system would run it.
        screen.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof TileLoader && !before.contains(thread)) {
                // Each new loader gets up to 5 seconds to end before it must be dead.
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }

    /** Opened without a place (a map card tapped before its item came), the screen closes, and ends without a crash. */
    @Test
    public void withoutAPlaceTheScreenClosesAndEnds() {
        // Only create() runs: with no "item" extra the screen must already be finishing, and
        // destroy() must then run without throwing.
        ActivityController<FullMapAty> screen = Robolectric.buildActivity(FullMapAty.class,
                new Intent(RuntimeEnvironment.getApplication(), FullMapAty.class)).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
