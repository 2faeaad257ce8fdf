package com.brimelia.myhistravel.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.incity.main.InCityDetail;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The route of a trip Beijing - Paris - Nice - Beijing, opened from my trips: its cities with their
 * days, and a city's days; a trip the server doesn't hold. The history's trip detail, opened as the
 * trip review opens it: a trip's title, cities and cost, priced again after a hotel's price rose; a
 * trip deleted meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTripRouteTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** The trip history (the menu's my trips), with a trip of the user opened as its row's tap opens it (a row can't be shown, see README). */
    static RouteDetailAty openTrip(String tid) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TravelListFragment trips = (TravelListFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        new TravelDetailTask(trips, tid, false).executeOnExecutor(UserApplication.getInstance().getExecutor());
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(RouteDetailAty.class, next).setup().get();
    }

    @Test
    public void aTripOpensOnItsCitiesAndACityOnItsDays() throws Exception {
        String uid = StandIn.planTrip(server, 5, new Dest("2001", "Paris"), new Dest("2002", "Nice"));
        RouteDetailAty route = openTrip(server.store.trips.get(uid).get(0).getString("tid"));
        ListView cities = (ListView) route.findViewById(R.id.route_detail_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            rows.append(cities.getAdapter().getItem(i)).append('|');
        }
        assertEquals("Beijing|Paris · 3 days|Nice · 2 days|Beijing|", rows.toString());
        cities.performItemClick(null, 1, 1);
        Intent days = shadowOf(route).getNextStartedActivity();
        assertEquals(InCityDetail.class.getName(), days.getComponent().getClassName());
        assertEquals(1, days.getIntExtra("ridx", -1));
    }

    @Test
    public void aTripTheServerDoesNotHoldShowsItsWords() throws Exception {
        StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        assertNull(openTrip("t-gone"));
        assertEquals("no trip t-gone", ShadowToast.getTextOfLatestToast());
    }

    /** The history's trip detail as the trip review (RouteTravelDetailActivity.toReview) opens it. */
    private static HisTravelDetailsActivity openDetail(String tid) {
        return Robolectric.buildActivity(HisTravelDetailsActivity.class,
                HisTravelDetailsActivity.startIntent(UserApplication.getInstance(), tid, false)).setup().get();
    }

    @Test
    public void aTripShowsItsCostAndIsPricedAgain() throws Exception {
        String uid = StandIn.planTrip(server, 5, new Dest("2001", "Paris"), new Dest("2002", "Nice"));
        JSONObject plan = server.store.trips.get(uid).get(0).getJSONObject("plan");
        HisTravelDetailsActivity detail = openDetail(plan.getString("tid"));
        TextView cost = (TextView) detail.findViewById(R.id.his_travel_detail_cost);
        StandIn.waitFor(() -> cost.length() > 0);
        assertEquals(plan.getJSONObject("summary").getString("title"),
                ((TextView) detail.findViewById(R.id.his_travel_detail_title)).getText().toString());
        assertEquals("Paris-Nice", ((TextView) detail.findViewById(R.id.his_travel_detail_cities)).getText().toString());
        long avgCost = plan.getJSONObject("summary").getLongValue("avgCost");
        assertEquals("¥" + avgCost + " per person", cost.getText().toString());

        JSONObject stay = plan.getJSONArray("route").getJSONObject(1).getJSONArray("hotel").getJSONObject(0);
        for (Object room : server.store.seedById("hotels", stay.getString("id")).getJSONArray("rooms")) {
            ((JSONObject) room).put("price", ((JSONObject) room).getIntValue("price") + 100);
        }
        int adults = plan.getJSONObject("summary").getIntValue("adults");
        long raised = Math.round(avgCost + 100.0 * stay.getIntValue("night") * plan.getJSONObject("summary").getIntValue("rooms") / adults);
        detail.findViewById(R.id.his_travel_detail_refresh_cost).performClick();
        StandIn.waitFor(() -> cost.getText().toString().equals("¥" + raised + " per person"));
    }

    @Test
    public void aTripDeletedMeanwhileShowsTheServersWords() throws Exception {
        String uid = StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        String tid = server.store.trips.get(uid).remove(0).getString("tid");
        HisTravelDetailsActivity detail = openDetail(tid);
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no trip " + tid, ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.his_travel_detail_refresh_cost).isEnabled());
    }
}
