package com.brimelia.myhistravel.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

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
 * days, and a city's days; a trip the server doesn't hold.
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
}
