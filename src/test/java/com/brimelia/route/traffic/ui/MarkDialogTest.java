/*
 * Checks the transport and hotel score dialogs without any server. Each test builds score data in
 * memory and passes it to the dialog's static start method from a bare host activity. It then
 * rebuilds the dialog from the intent Robolectric captured and reads its views. open and text are
 * the shared helpers for that rebuild and for reading a TextView by id. The transport cases cover
 * a single row with an empty description, no rows at all, and four rows; the hotel case covers
 * cost and position, including a distance shown in kilometres.
 */
package com.brimelia.route.traffic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailRouteTraffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The mark dialogs of the transport and hotel details. */
@RunWith(RobolectricTestRunner.class)
public class MarkDialogTest {

    /**
     * Builds and fully starts an activity of the given type from a captured intent, so the extras
     * written by a start method are there in onCreate.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Assumes the id names a TextView in the activity; anything else fails the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void transportMarksShowTheirRowsAndHideEmptyFields() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrafficDetailRouteTraffic.ScoreInfo info = new TrafficDetailRouteTraffic.ScoreInfo();
        List<TrafficDetailRouteTraffic.Content> rows = new ArrayList<>();
        TrafficDetailRouteTraffic.Content price = new TrafficDetailRouteTraffic.Content();
        price.setName("Price");
        price.setTitle("4200");
        // The description is empty on purpose: the dialog is expected to hide that field, which
        // the GONE assertion below checks.
        price.setDesc("");
        rows.add(price);
        info.setContent(rows);
        // The float score 8.5f is expected back as the text "8.5".
        TrafficMarkDialogActivity.start(host, info, 8.5f);

        TrafficMarkDialogActivity dialog = open(TrafficMarkDialogActivity.class,
                shadowOf(host).getNextStartedActivity());
        assertEquals("8.5", text(dialog, R.id.traffic_score_text));
        assertEquals("Price", text(dialog, R.id.traffic_score_field_name1));
        assertEquals("4200", text(dialog, R.id.traffic_score_field_title1));
        assertEquals(View.GONE, dialog.findViewById(R.id.traffic_score_field_desc1).getVisibility());
        // The close button must finish the dialog activity.
        StandIn.tap(dialog.findViewById(R.id.traffic_score_dialog_close));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void transportMarksWithoutRowsNameTheThreeDefaults() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No content list is set at all; the dialog still fills its name slots with default labels
        // and hides the second row's title.
        TrafficMarkDialogActivity.start(host, new TrafficDetailRouteTraffic.ScoreInfo(), 7f);
        TrafficMarkDialogActivity dialog = open(TrafficMarkDialogActivity.class,
                shadowOf(host).getNextStartedActivity());
        // The second default label is expected exactly as written here.
        assertEquals("交通时长", text(dialog, R.id.traffic_score_field_name2));
        assertEquals(View.GONE, dialog.findViewById(R.id.traffic_score_field_title2).getVisibility());
    }

    @Test
    public void hotelMarksShowCostAndPlace() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelBrimeliaSay say = new HotelBrimeliaSay();
        HotelBrimeliaSay.Item cost = new HotelBrimeliaSay.Item();
        cost.setTitle("From 900 a night");
        cost.setDesc("900");
        say.setCost(cost);
        HotelBrimeliaSay.Position position = new HotelBrimeliaSay.Position();
        position.setTitle("Close to the centre");
        // Set to 1500, the distance is expected as "1.5km" below, so the dialog shows it in
        // kilometres.
        position.setDist(1500);
        position.setViewCnt(3);
        say.setPosition(position);
        HotelMarkDialogActivity.start(host, say, 8.6f);

        HotelMarkDialogActivity dialog = open(HotelMarkDialogActivity.class, shadowOf(host).getNextStartedActivity());
        // scoreView, costTitleView and positionTitleView are read as fields of the dialog rather
        // than looked up by id.
        assertEquals("8.6", dialog.scoreView.getText().toString());
        assertEquals("From 900 a night", dialog.costTitleView.getText().toString());
        assertEquals("Close to the centre", dialog.positionTitleView.getText().toString());
        assertEquals("Distance", text(dialog, R.id.hotel_distance_title));
        assertEquals("1.5km", text(dialog, R.id.hotel_distance_text));
        StandIn.tap(dialog.findViewById(R.id.hotel_brimelia_say_close));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void transportMarksShowTheFirstThreeOfMoreRows() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrafficDetailRouteTraffic.ScoreInfo info = new TrafficDetailRouteTraffic.ScoreInfo();
        List<TrafficDetailRouteTraffic.Content> rows = new ArrayList<>();
        // Four rows with empty titles and descriptions; only their names matter to the check.
        for (String name : new String[] {"Price", "Duration", "Comfort", "Stops"}) {
            TrafficDetailRouteTraffic.Content row = new TrafficDetailRouteTraffic.Content();
            row.setName(name);
            row.setTitle("");
            row.setDesc("");
            rows.add(row);
        }
        info.setContent(rows);
        TrafficMarkDialogActivity.start(host, info, 8f);
        TrafficMarkDialogActivity dialog = open(TrafficMarkDialogActivity.class,
                shadowOf(host).getNextStartedActivity());
        // The third name slot shows the third row, Comfort; the fourth row, Stops, has no slot of
        // its own.
        assertEquals("Comfort", text(dialog, R.id.traffic_score_field_name3));
    }
}
