/*
 * Builds a TrafficPlanDetail whose single traffic entry holds one section of mode 2 with three
 * "lng,lat" coords, and gives it to a TrafficMapView together with start and end places. The test
 * calls setTrafficPlan, setFrom2Place, setPathLayer and setMarker in that order, then reads the
 * resulting layers back from the map. It expects two line layers over all three points, and end
 * markers on the from and to coords.
 */
package co.brimelia.map.vtm;

import android.app.Activity;

import com.brimelia.incity.bean.resbean.s005.FromOrTo;
import com.brimelia.incity.bean.resbean.s005.Section;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.oscim.core.GeoPoint;
import org.oscim.layers.Layer;
import org.oscim.layers.marker.ItemizedLayer;
import org.oscim.layers.marker.MarkerItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Runs with the plain Android Application in place of the app's own, so none of the app's start-up
 * code runs first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrafficMapViewTest {

    /** A driven way: its line runs through the section's points, with markers at both ends. */
    @Test
    public void roadWayIsDrawnFromStartToEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is created in code, without a layout, using a set-up activity as its context.
        TrafficMapView mapView = new TrafficMapView(activity);

        Section section = new Section();
        section.setMode(2);
        // The first and last coords equal the from and to places given below.
        section.setCoords(new String[]{"2.2945,48.8584", "2.3200,48.8600", "2.3376,48.8606"});
        TrafficPlanDetail.Detail detail = new TrafficPlanDetail.Detail();
        detail.setSection(Collections.singletonList(section));
        TrafficPlanDetail.Traffic traffic = new TrafficPlanDetail.Traffic();
        traffic.setDetail(detail);
        TrafficPlanDetail plan = new TrafficPlanDetail();
        plan.setType(1);
        plan.setTraffic(Collections.singletonList(traffic));
        FromOrTo from = new FromOrTo();
        from.setCoord("2.2945,48.8584");
        FromOrTo to = new FromOrTo();
        to.setCoord("2.3376,48.8606");

        mapView.setTrafficPlan(plan);
        mapView.setFrom2Place(from, to);
        mapView.setPathLayer();
        mapView.setMarker();

        List<PathLayer> lines = new ArrayList<>();
        ItemizedLayer<MarkerItem> markers = null;
        for (Layer layer : mapView.map().layers()) {
            // PathLayer is tested first. IconPathLayer is excluded from the markers because it is
            // itself an ItemizedLayer.
            if (layer instanceof PathLayer) lines.add((PathLayer) layer);
            else if (layer instanceof ItemizedLayer && !(layer instanceof IconPathLayer))
                markers = (ItemizedLayer<MarkerItem>) layer;
        }
        // Two line layers, each over all three section points.
        assertEquals(2, lines.size());
        for (PathLayer line : lines) {
            assertEquals(3, line.points.size());
            // The first point's latitude is the second number of the first coord, 48.8584; the
            // last point's longitude is the first number of the last coord, 2.3376.
            assertEquals(48.8584, line.points.get(0).getLatitude(), 1e-6);
            assertEquals(2.3376, line.points.get(2).getLongitude(), 1e-6);
        }
        // Markers come in the order from, then to, each with latitude and longitude swapped from
        // its coord string.
        assertEquals(new GeoPoint(48.8584, 2.2945), markers.getItemList().get(0).getPoint());
        assertEquals(new GeoPoint(48.8606, 2.3376), markers.getItemList().get(1).getPoint());
    }
}
