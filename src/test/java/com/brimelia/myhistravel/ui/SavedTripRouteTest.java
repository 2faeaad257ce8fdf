/*
 * Opens saved trips the way the app does and checks what each screen shows, against a stub server
 * started once for the class and stopped after it. planTrip puts a trip for a new user into the
 * server's store. The tests then edit that stored JSON directly, setting booking flags, renaming
 * hotels, raising room prices or deleting the trip, and read the app's screens to see the effect.
 * openTrip goes through the home menu and the trip list's TravelDetailTask and returns null when
 * the server answers with a toast. openDetail goes through HisTravelDetailsActivity's own start
 * intent.
 */
package com.brimelia.myhistravel.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;
import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.server.StubServer;

/**
 * The route of a trip Beijing - Paris - Nice - Beijing, opened from my trips: its cities with their
 * days, hotels and transport, each opening its screen, the charge list and the overview; a trip
 * the server doesn't hold. The history's trip detail, opened as the
 * trip review opens it: a trip's title, cities and cost, priced again after a hotel's price rose; a
 * trip deleted meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedTripRouteTest {
    /**
     * Started per class rather than shared, so trips planned here live only in this server.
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

    /** The trip history (the menu's my trips), with a trip of the user opened as its row's tap opens it (a row can't be shown, see README). */
    static RouteDetailAty openTrip(String tid) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 0, 0);
        // Idling the main looper lets the menu's fragment change complete before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TravelListFragment trips = (TravelListFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // Runs the task on the application's executor; it either starts the route screen or shows
        // a toast.
        new TravelDetailTask(trips, tid, false).executeOnExecutor(UserApplication.getInstance().getExecutor());
        // Waits for either outcome, so an unknown trip ends the wait as well.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        // No started activity means the toast case, and null is returned.
        return next == null ? null : Robolectric.buildActivity(RouteDetailAty.class, next).setup().get();
    }

    /** Row i's text of the given view, "" where the row hides it. */
    private static String text(ListView list, int i, int id) {
        TextView text = (TextView) list.getChildAt(i).findViewById(id);
        // Hidden views count as empty, so a row without a hotel or transport still yields its
        // commas, as in Beijing,,flight to Paris.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    /** The started screen's class name, and its intent's int extra. */
    private static String next(RouteDetailAty route, String extra) {
        Intent next = shadowOf(route).getNextStartedActivity();
        // getShortClassName starts with a dot for classes under the app's package and gives the
        // full name otherwise; -1 is returned when the intent lacks the extra.
        return next.getComponent().getShortClassName() + " " + next.getIntExtra(extra, -1);
    }

    /** (The booked hotel's detail shows its map card: see HotelMapHolderTest.ZoomButtons.) */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = HotelMapHolderTest.ZoomButtons.class)
    public void aTripOpensItsTransportHotelsDaysChargesAndOverview() throws Exception {
        // Five days for Paris and Nice, shown below as 3 and 2. The route is Beijing at index 0,
        // Paris at 1, Nice at 2 and Beijing again at 3.
        String uid = StandIn.planTrip(server, 5, new Dest("2001", "Paris"), new Dest("2002", "Nice"));
        JSONObject plan = server.store.trips.get(uid).get(0).getJSONObject("plan");
        // Nice's hotel is booked: it opens read only
        JSONObject niceHotel = plan.getJSONArray("route").getJSONObject(2).getJSONArray("hotel").getJSONObject(0);
        // The flag is set in the server's stored plan before the trip is opened, so the app reads
        // it along with the trip.
        niceHotel.put("disable", "1");
        RouteDetailAty route = openTrip(plan.getString("tid"));
        ListView cities = (ListView) route.findViewById(R.id.route_detail_list);
        StringBuilder rows = new StringBuilder();
        // Each visible row adds its city, hotel and transport separated by commas and ends with a
        // bar.
        for (int i = 0; i < cities.getChildCount(); i++) {
            rows.append(text(cities, i, R.id.route_detail_city)).append(',').append(text(cities, i, R.id.route_detail_hotel))
                    .append(',').append(text(cities, i, R.id.route_detail_traffic)).append('|');
        }
        String parisHotel = plan.getJSONArray("route").getJSONObject(1).getJSONArray("hotel").getJSONObject(0).getString("name");
        assertEquals("Beijing,,flight to Paris|Paris · 3 days," + parisHotel + ",train to Nice|Nice · 2 days,"
                + niceHotel.getString("name") + ",flight to Beijing|Beijing,,|", rows.toString());

        cities.getChildAt(0).findViewById(R.id.route_detail_traffic).performClick();
        // Row 0's transport is Beijing's flight to Paris; ridx carries the route index.
        assertEquals(".route.traffic.ui.TrafficActivity 0", next(route, "ridx"));
        cities.getChildAt(1).findViewById(R.id.route_detail_hotel).performClick();
        // Paris's hotel is not booked, so it opens the hotel choice screen with ridx 1.
        assertEquals(".route.hotel.ui.HotelActivity 1", next(route, "ridx"));
        cities.getChildAt(2).findViewById(R.id.route_detail_hotel).performClick();
        // Nice's booked hotel opens the hotel detail instead, built here from the intent the route
        // screen started.
        HotelDetailActivity booked = Robolectric.buildActivity(HotelDetailActivity.class,
                shadowOf(route).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) booked.findViewById(R.id.ttdt_tv_chinese)).getText().toString().startsWith(niceHotel.getString("name")));
        // its price is the stay's (the room's a night times the nights, counted once), and its close closes it
        TextView price = (TextView) booked.findViewById(R.id.activity_hotel_details_price_text);
        StandIn.waitFor(() -> price.length() > 0);
        // The expected figure is totalPrice from the stored plan, prefixed with ¥.
        assertEquals("¥" + niceHotel.getIntValue("totalPrice"), price.getText().toString());
        StandIn.tap(booked.findViewById(R.id.activity_hotel_details_close_button));
        assertTrue(booked.isFinishing());
        // Paris has no days yet: its preferences open
        cities.performItemClick(cities.getChildAt(1), 1, 1);
        assertEquals(".incity.main.InCityDetailPreference 1", next(route, "ridx"));
        route.findViewById(R.id.route_detail_book).performClick();
        // The charge list is given no x extra, so next() reads -1; its class lies outside the
        // app's package, hence the full name.
        assertEquals("co.brimelia.ui.ordercharglist.OrderChargeListAty -1", next(route, "x"));

        // back from a list's change (its refresh) the plan is saved; back from an order it is reloaded
        Robolectric.buildActivity(RouteDetailAty.class, RouteDetailAty.createRefreshIntent(route)).setup();
        StandIn.waitFor(() -> server.store.trips.get(uid).get(0).getBooleanValue("saved"));
        // The hotel is renamed on the server only, so the order-complete screen must reload the
        // trip to show the new name.
        niceHotel.put("name", "Booked hotel");
        RouteDetailAty done = Robolectric.buildActivity(RouteDetailAty.class, RouteDetailAty.createOrderCompleteIntent(route))
                .setup().get();
        ListView reloaded = (ListView) done.findViewById(R.id.route_detail_list);
        // Row 2 is Nice; the wait ends once the reloaded list shows the server's new name.
        StandIn.waitFor(() -> text(reloaded, 2, R.id.route_detail_hotel).equals("Booked hotel"));
        assertFalse(done.isFinishing());

        route.findViewById(R.id.route_detail_title).performClick();
        // The overview is started some time after the title click, so the test waits for it.
        StandIn.waitFor(() -> shadowOf(route).peekNextStartedActivity() != null);
        TextView dates = (TextView) Robolectric.buildActivity(TravelOverviewActivity.class,
                shadowOf(route).getNextStartedActivity()).setup().get().findViewById(R.id.text_travel_plan_date);
        // the overview of the saved trip ends on its last day, 5 days after its start 20 days on
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 25);
        // The end date goes through yyyyMMdd and formatMonthDay with ". " as the separator to
        // build the expected text.
        assertEquals(DateUtils.formatMonthDay(new SimpleDateFormat("yyyyMMdd").format(end.getTime()), true, ". "),
                dates.getText().toString().split("-")[1]);
    }

    @Test
    public void aTripTheServerDoesNotHoldShowsItsWords() throws Exception {
        // The user gets a trip, but t-gone is a tid the store never held.
        StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        assertNull(openTrip("t-gone"));
        // The toast carries the server's message for the unknown tid.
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
        // The cost appears only after the detail loads, so the wait comes before any text is read.
        StandIn.waitFor(() -> cost.length() > 0);
        assertEquals(plan.getJSONObject("summary").getString("title"),
                ((TextView) detail.findViewById(R.id.his_travel_detail_title)).getText().toString());
        // The cities line joins the destinations with a dash and leaves out Beijing at both ends.
        assertEquals("Paris-Nice", ((TextView) detail.findViewById(R.id.his_travel_detail_cities)).getText().toString());
        long avgCost = plan.getJSONObject("summary").getLongValue("avgCost");
        assertEquals("¥" + avgCost + " per person", cost.getText().toString());

        JSONObject stay = plan.getJSONArray("route").getJSONObject(1).getJSONArray("hotel").getJSONObject(0);
        // Every room of Paris's hotel in the server's seed data now costs 100 more a night.
        for (Object room : server.store.seedById("hotels", stay.getString("id")).getJSONArray("rooms")) {
            ((JSONObject) room).put("price", ((JSONObject) room).getIntValue("price") + 100);
        }
        int adults = plan.getJSONObject("summary").getIntValue("adults");
        // The rise is 100 per room per night, shared among the adults. With 3 nights, 1 room and 2
        // adults it is 100 * 3 * 1 / 2 = 150 more per person, rounded.
        long raised = Math.round(avgCost + 100.0 * stay.getIntValue("night") * plan.getJSONObject("summary").getIntValue("rooms") / adults);
        detail.findViewById(R.id.his_travel_detail_refresh_cost).performClick();
        // The refresh asks for a new price; the wait ends when the cost shows the raised figure.
        StandIn.waitFor(() -> cost.getText().toString().equals("¥" + raised + " per person"));
    }

    @Test
    public void aTripDeletedMeanwhileShowsTheServersWords() throws Exception {
        String uid = StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        // The trip is removed from the store before the detail opens, so the server no longer
        // holds that tid.
        String tid = server.store.trips.get(uid).remove(0).getString("tid");
        HisTravelDetailsActivity detail = openDetail(tid);
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no trip " + tid, ShadowToast.getTextOfLatestToast());
        // With no trip loaded, the refresh stays disabled.
        assertFalse(detail.findViewById(R.id.his_travel_detail_refresh_cost).isEnabled());
    }
}
