/*
 * Exercises the trip maps against a StubServer started once for the class. planParisDays plans a
 * trip with Paris as a destination and then plans Paris' days, which every test needs first. The
 * day map is reached the way a user reaches it, from InCityDetail's map button, and its layers are
 * read back from the VTM map: ItemizedLayer for markers and PathLayer for route lines. tap turns a
 * GeoPoint into screen pixels, sends a down and an up event, then advances the main looper so the
 * gesture counts as a single tap.
 */
package co.brimelia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.map.vtm.BrimeliaMapView;
import co.brimelia.map.vtm.PathLayer;
import co.brimelia.ui.cityview.ViewDetailAty;

import com.alibaba.fastjson.JSON;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.global.DayView;
import com.brimelia.incity.main.InCityDetail;
import com.brimelia.incity.main.InCityPlanTest;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.core.Point;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The maps of a planned trip's city (Paris in Beijing - Paris - Beijing): its days on the map, and
 * a sight's map.
 */
@RunWith(RobolectricTestRunner.class)
public class TripMapsTest {
    /**
     * Shared by all the tests; each test plans the trip again on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** A trip Beijing - Paris - Beijing, Paris' days planned from its preference screen. */
    private static void planParisDays() throws Exception {
        // The first test afterwards reads this plan back from TravelPlanManager's received plan.
        StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        InCityPlanTest.planParis();
    }

    private static void tap(BrimeliaMapView mapView, GeoPoint point) {
        Point p = new Point();
        // Converts the point through the map's current viewport, so the tap hits wherever the
        // marker is drawn now.
        mapView.map().viewport().toScreenPoint(point, false, p);
        long now = SystemClock.uptimeMillis();
        // Both events sit on the same pixel with no movement and are 50 ms apart, so the detector
        // sees a tap rather than a scroll.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) p.x, (float) p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) p.x, (float) p.y, 0));
        // a single tap is told from a double tap once the double-tap time has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * From the day screen's map button: the first day's places are marked in their order and joined
     * by the route line; a tap on a marker shows its card, and a tap on the card opens the sight.
     */
    @Test
    public void dayPlacesAreMarkedAndJoinedAndATappedMarkerOpensItsCard() throws Exception {
        planParisDays();
        // ridx 1 is the same route index from which the expected places are read below, through
        // getRoute().get(1).
        final InCityDetail days = Robolectric.buildActivity(InCityDetail.class,
                new Intent().putExtra("ridx", 1).putExtra("has_planned", true)).setup().get();
        days.findViewById(R.id.busy_map).performClick();
        // Under Robolectric the click only records the started intent. The map is then built from
        // that same intent, so it gets the same extras.
        Intent opened = shadowOf(days).getNextStartedActivity();
        assertEquals(DayViewMapAty.class.getName(), opened.getComponent().getClassName());
        DayViewMapAty map = Robolectric.buildActivity(DayViewMapAty.class, opened).setup().get();

        List<DayView> places = new ArrayList<>();
        List<GeoPoint> expected = new ArrayList<>();
        // Reads day 0 of route 1, the day the map shows when it opens.
        for (DayView place : TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(1).getView().getDay().get(0).getView()) {
            // Coords are "lng,lat", so index 1 becomes the latitude, which GeoPoint takes first.
            String[] lngLat = place.getCoord().split(",");
            // Places of type 0 are not expected among the markers or on the line.
            if (place.getType() == 0) continue;
            places.add(place);
            expected.add(new GeoPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }
        // Requires at least two points, so the route line has something to join and the order
        // check is meaningful.
        assertTrue(expected.size() > 1);
        BrimeliaMapView mapView = (BrimeliaMapView) map.findViewById(R.id.brimelia_map);
        ItemizedLayer<MarkerItem> markers = null;
        List<PathLayer> lines = new ArrayList<>();
        for (Layer layer : mapView.map().layers()) {
            // Only the first ItemizedLayer is taken as the markers; any later itemized layers are
            // ignored.
            if (layer instanceof PathLayer) lines.add((PathLayer) layer);
            else if (markers == null && layer instanceof ItemizedLayer) markers = (ItemizedLayer<MarkerItem>) layer;
        }
        assertEquals(expected.size(), markers.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), markers.getItemList().get(i).getPoint());
        }
        // Two PathLayers, both over the same points in the same order as the markers.
        assertEquals(2, lines.size());
        // points is reachable only from PathLayer's own package, so it is read here through
        // reflection.
        java.lang.reflect.Field points = PathLayer.class.getDeclaredField("points");
        points.setAccessible(true);
        assertEquals(expected, points.get(lines.get(0)));
        assertEquals(expected, points.get(lines.get(1)));

        // The first expected point is also the first marker, whose card is checked next.
        tap(mapView, expected.get(0));
        ViewGroup card = (ViewGroup) map.findViewById(R.id.day_map_card);
        // The card's name view shows the tapped place's name.
        assertEquals(places.get(0).getName(), ((TextView) card.findViewById(R.id.name)).getText().toString());
        card.performClick();
        Intent sight = shadowOf(map).getNextStartedActivity();
        assertEquals(ViewDetailAty.class.getName(), sight.getComponent().getClassName());
        // The sight screen receives the place id inside a JSON string passed as the "query" extra.
        assertEquals(places.get(0).getId(), JSON.parseObject(sight.getStringExtra("query")).getString("id"));
    }

    /** A sight's map opens for a sight of the trip's city; without the sight it closes. */
    @Test
    public void sightMapOpensForTheSightOnly() throws Exception {
        planParisDays();
        // A sight given by id and coordinates, passed in the "poi" extra.
        PoiDetailsMayAty.CenterPoi louvre = new PoiDetailsMayAty.CenterPoi();
        louvre.id = "v2001";
        louvre.lat = 48.8606;
        louvre.lng = 2.3376;
        PoiDetailsMayAty map = Robolectric.buildActivity(PoiDetailsMayAty.class,
                new Intent().putExtra("ridx", 1).putExtra("poi", louvre)).setup().get();
        // With the poi, the screen stays open and shows a BrimeliaMapView.
        assertFalse(map.isFinishing());
        assertTrue(map.findViewById(R.id.brimelia_map) instanceof BrimeliaMapView);

        PoiDetailsMayAty bare = Robolectric.buildActivity(PoiDetailsMayAty.class,
                new Intent().putExtra("ridx", 1)).setup().get();
        // Without "poi", the activity finishes itself during setup.
        assertTrue(bare.isFinishing());
    }

    /** A tapped place's card belongs to its day: choosing another day takes the card away. */
    @Test
    public void anotherDayTakesTheTappedPlacesCardAway() throws Exception {
        planParisDays();
        final InCityDetail days = Robolectric.buildActivity(InCityDetail.class,
                new Intent().putExtra("ridx", 1).putExtra("has_planned", true)).setup().get();
        days.findViewById(R.id.busy_map).performClick();
        DayViewMapAty map = Robolectric.buildActivity(DayViewMapAty.class, shadowOf(days).getNextStartedActivity()).setup().get();
        BrimeliaMapView mapView = (BrimeliaMapView) map.findViewById(R.id.brimelia_map);
        ItemizedLayer<MarkerItem> markers = null;
        for (Layer layer : mapView.map().layers()) {
            // Takes the first ItemizedLayer, as the first test does for the markers.
            if (markers == null && layer instanceof ItemizedLayer) markers = (ItemizedLayer<MarkerItem>) layer;
        }
        ViewGroup card = (ViewGroup) map.findViewById(R.id.day_map_card);
        tap(mapView, markers.getItemList().get(0).getPoint());
        // A tap fills the card container with child views; an empty container means no card is
        // shown.
        assertTrue(card.getChildCount() > 0);

        ViewGroup dayButtons = (ViewGroup) map.findViewById(R.id.day_map_days);
        // More than one day button, so there is another day to pick.
        assertTrue(dayButtons.getChildCount() > 1);
        dayButtons.getChildAt(1).performClick();

        // Picking the second day's button empties the card container.
        assertEquals(0, card.getChildCount());
    }
}
