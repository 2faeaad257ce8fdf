/*
 * Robolectric tests of the in-city lists, built on InCityPlanTest's helpers and run against the
 * class-wide StubServer: the sight list with its search, type filter and shop choice, the
 * restaurant list a meal slot opens, the city search, and the way to a day's place. Setup plans a
 * trip with Paris and then its days, so TripHolder.session holds the route before each test. Tests
 * open each list from the editor or planner as those screens do, wait on list sizes or on the
 * session, and check the session or the server's stored trip. One test swaps ApiManager's client
 * by reflection for a local HTTP server and puts the old client back in finally.
 */
package com.brimelia.incity.main;

import static com.brimelia.incity.main.InCityPlanTest.openEditor;
import static com.brimelia.incity.main.InCityPlanTest.planParis;
import static com.brimelia.incity.main.InCityPlanTest.row;
import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.incity.bean.resbean.s005.ResS005;
import com.brimelia.incity.bean.resbean.s005.TrafficPlanDetail;
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.util.RequestFactory;
import com.brimelia.travel.entity.Dest;

import co.brimelia.api.ApiManager;
import co.brimelia.api.okhttp.OkHttpApiService;
import co.brimelia.ui.cityview.ViewDetailAty;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.StubServer;

/**
 * The lists of a city's planned days (sights and shops, restaurants for a meal), their search and
 * the ways to a day's place, each opened the way the day screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class InCityListsTest {

    /** The stand-in, up before the app starts so that its API client is built for it. */
    private static StubServer server;

    /**
     * Taken once per class from StandIn.shared() and not stopped in this class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** The user planning Paris' days. */
    private String uid;

    @Before
    public void planParisDays() throws Exception {
        // The user id is kept for reading that user's trips back from the server store.
        uid = StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        // Plans the days of route index 1, so every test starts with those days in
        // TripHolder.session.
        planParis();
    }

    /** Whether Paris' first day (in the app's copy of the trip) holds that place. */
    private static Callable<Boolean> dayOneHolds(String name, boolean holds) {
        // Reads route index 1, day index 0; the callable is true once the place's presence equals
        // holds, so the same helper waits for a place to appear or to go.
        return () -> TripHolder.session.getRoute().get(1).getView().getDay().get(0).getView().stream()
                .anyMatch(v -> name.equals(v.getName())) == holds;
    }

    static void lay(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED, so the list takes whatever size its rows ask for.
        list.measure(0, 0);
        // A fixed 1080 by 4000 box makes the list bind enough rows as children for row() to find;
        // after the data changes it must be laid out again, or row() reads stale children.
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void sightListMarksTheDaysTakesASightOutFiltersByTypeAndModeAndAddsAShop() throws Exception {
        InCityDetailEdit edit = openEditor(InCityPlanTest.openDays());
        edit.findViewById(R.id.ibtnToViewList).performClick();
        InCityViewList list = Robolectric.buildActivity(InCityViewList.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.in_city_recycler);
        // Waits for Paris' two sights before the rows are laid out.
        waitFor(() -> list.selectedPois.size() == 2);
        lay(rows);
        View louvre = row(rows, R.id.incity_poi_name, "Louvre Museum");
        // A sight already on a day shows its day and the added label on two lines.
        assertEquals("DAY 1\n" + list.getString(R.string.incity_view_list_has_added),
                ((TextView) louvre.findViewById(R.id.incity_poi_day)).getText().toString());

        // unchecking asks first; its positive button takes the sight out of its day
        ((CompoundButton) louvre.findViewById(R.id.incity_poi_select)).setChecked(false);
        // The dialog is the latest one shown, the one the uncheck opened.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.incity_view_unselect_confirm),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the session, which changes only once the server's answer to the removal comes
        // back.
        waitFor(dayOneHolds("Louvre Museum", false));
        lay(rows);
        // Laid out again so that row() reads the rebound row.
        assertEquals(View.GONE, row(rows, R.id.incity_poi_name, "Louvre Museum").findViewById(R.id.incity_poi_day).getVisibility());
        // its search reads "Added" on the sight on a day only
        list.findViewById(R.id.in_city_toolbar_add).performClick();
        InCitySearchActivity search = Robolectric.buildActivity(InCitySearchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        ((TextView) search.findViewById(R.id.search_input)).setText("o");
        // "o" matches both sights, hence two results.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        lay(results);
        // The Louvre left its day above, so its Added mark is hidden while the Eiffel Tower's
        // still shows.
        assertEquals(View.GONE, row(results, R.id.search_activity_item_text, "Louvre Museum").findViewById(R.id.search_activity_item_added).getVisibility());
        assertEquals(View.VISIBLE, row(results, R.id.search_activity_item_text, "Eiffel Tower").findViewById(R.id.search_activity_item_added).getVisibility());

        // the type filter keeps the landmarks
        list.hotelCheckBox.setChecked(true);
        // hotelCheckBox opens popupB, whose second layout holds one CompoundButton per type; the
        // loop leaves only Landmark checked.
        ViewGroup types = (ViewGroup) list.popupB.getContentView().findViewById(R.id.fliterpop_second_layout);
        for (int i = 0; i < types.getChildCount(); i++) {
            CompoundButton type = (CompoundButton) types.getChildAt(i);
            type.setChecked("Landmark".equals(type.getText().toString()));
        }
        list.popupB.getContentView().findViewById(R.id.filterpop_confirm_bn).performClick();
        // Only one of the two sights is a Landmark.
        waitFor(() -> list.selectedPois.size() == 1);
        assertEquals("Eiffel Tower", list.selectedPois.get(0).getPoi().getName());

        // the filter's second choice lists the city's shops
        list.dayCheckBox.setChecked(true);
        // popupA's choices carry view ids by position, so id 1 is the second choice.
        list.popupA.getContentView().findViewById(1).performClick();
        // Waits on the shop's id as well as the size, because the list also held one row before
        // the switch.
        waitFor(() -> list.selectedPois.size() == 1 && "b2001".equals(list.selectedPois.get(0).getPoi().getId()));

        // checked, the shop goes to the day chosen
        lay(rows);
        ((CompoundButton) row(rows, R.id.incity_poi_name, "Galeries Lafayette").findViewById(R.id.incity_poi_select)).setChecked(true);
        // Checking a shop shows AddViewToDayDlg to pick its day; the dialog is looked up by tag
        // once it is shown.
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("AddViewToDayDlg") != null);
        RecyclerView days = (RecyclerView) ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("AddViewToDayDlg"))
                .getDialog().findViewById(R.id.rv_add_to_days);
        lay(days);
        // The dialog's first row is day 1, which dayOneHolds then checks.
        days.getChildAt(0).performClick();
        waitFor(dayOneHolds("Galeries Lafayette", true));

        // a shop's row opens its detail
        lay(rows);
        // The shop's row opens ViewDetailAty, whose name is filled in only after that screen's own
        // request.
        row(rows, R.id.incity_poi_name, "Galeries Lafayette").performClick();
        ViewDetailAty shop = Robolectric.buildActivity(ViewDetailAty.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = (TextView) shop.findViewById(R.id.name);
        waitFor(() -> "Galeries Lafayette".equals(name.getText().toString()));
    }

    @Test
    public void aMealSlotTakesARestaurantFromTheList() throws Exception {
        InCityDetailEdit edit = openEditor(InCityPlanTest.openDays());
        RecyclerView days = (RecyclerView) edit.findViewById(R.id.list);
        lay(days);
        // Long-pressing the lunch restaurant's title asks to remove it, and the positive button
        // confirms.
        row(days, R.id.incity_day_title_view, "Le Petit Bistro").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dayOneHolds("Le Petit Bistro", false));

        // the emptied lunch opens the city's restaurants for it
        lay(days);
        // Rows without the more view give null, so the loop stops at the first row that has one,
        // the emptied lunch slot; if none is found, the click below throws NullPointerException.
        View lunch = null;
        for (int i = 0; i < days.getChildCount() && lunch == null; i++) {
            lunch = days.getChildAt(i).findViewById(R.id.incity_item_more_view);
        }
        lunch.performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        InCityRestaurantList restaurants = Robolectric.buildActivity(InCityRestaurantList.class, open).setup().get();
        RecyclerView rows = (RecyclerView) restaurants.findViewById(R.id.in_city_list);
        // The city's four restaurants arrive after the screen opens.
        waitFor(() -> restaurants.pois.size() == 4);
        lay(rows);
        CompoundButton bistro = (CompoundButton) row(rows, R.id.incity_restaurant_name, "Le Petit Bistro")
                .findViewById(R.id.incity_restaurant_check_box);
        // The restaurant removed above is listed unchecked.
        assertFalse(bistro.isChecked());

        bistro.setChecked(true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names day 1 and the label of the lunch option.
        assertEquals("Confirm add the restaurant into day 1 " + restaurants.getString(R.string.in_city_lunch_option) + "?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dayOneHolds("Le Petit Bistro", true));

        // sorted by the third option, the nearest to the centre come first
        restaurants.firstOptionBox.setChecked(true);
        // sortPopup's choices are numbered by position; id 2 is the third.
        restaurants.sortPopup.getContentView().findViewById(2).performClick();
        // Waits on the third row's id rather than the size, since all four rows were already there
        // before sorting.
        waitFor(() -> "f2005".equals(restaurants.pois.get(2).getPoi().getId()));
        assertEquals("Chez Janou", restaurants.pois.get(1).getPoi().getName());
        assertEquals("Le Comptoir", restaurants.pois.get(2).getPoi().getName());
    }

    @Test
    public void aMealSlotStillOpensTheRestaurantsAfterAnEditAnsweredWithoutData() throws Exception {
        InCityDetailEdit edit = openEditor(InCityPlanTest.openDays());
        RecyclerView days = (RecyclerView) edit.findViewById(R.id.list);
        lay(days);
        row(days, R.id.incity_day_title_view, "Le Petit Bistro").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(dayOneHolds("Le Petit Bistro", false));

        // the server takes the next edit but answers with no data
        AtomicInteger asked = new AtomicInteger();
        // asked counts the answered requests so the wait below can tell one arrived; port 0 lets
        // the system pick a free loopback port, and a backlog of 0 takes the system default.
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noData.createContext("/", ex -> {
            // An answer carrying only the error object, with no data field.
            byte[] answer = "{\"error\":{\"error_id\":0,\"error_str\":\"\"}}".getBytes();
            // The length sent in the headers must match the bytes written.
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
            asked.incrementAndGet();
        });
        noData.start();
        // client is a static field of ApiManager, hence the null receiver in get and set.
        Field client = ApiManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // Kept so that finally can put the old client back even when the test fails.
        Object kept = client.get(null);
        try {
            // The base URL's path lies under "/", so the context above answers every request the
            // client makes.
            client.set(null, new OkHttpApiService("1", "http://127.0.0.1:" + noData.getAddress().getPort() + "/sz"));
            lay(days);
            row(days, R.id.incity_item_name_view, "Louvre Museum").performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Done once a request has been answered and the confirmation dialog is no longer
            // showing.
            waitFor(() -> asked.get() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            client.set(null, kept);
            // stop(0) does not wait for open exchanges before closing the port.
            noData.stop(0);
        }

        lay(days);
        View lunch = null;
        for (int i = 0; i < days.getChildCount() && lunch == null; i++) {
            lunch = days.getChildAt(i).findViewById(R.id.incity_item_more_view);
        }
        lunch.performClick();
        // Despite the answer without data, the lunch slot still opens the restaurant list.
        assertEquals(InCityRestaurantList.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRestaurantsOpenedWithoutExtrasTakeTheCachedTripsRouteEachTime() throws Exception {
        // Stores the session as JSON under "session"; opened with an empty Intent, the restaurant
        // list has only this to take its city from.
        LocalStorage.save("session", JSON.toJSONString(TripHolder.session));
        // Two openings, so the second must take the city from the stored session too.
        for (int i = 0; i < 2; i++) {
            InCityRestaurantList restaurants = Robolectric.buildActivity(InCityRestaurantList.class, new Intent()).setup().get();
            // 2001 is the id the trip's Paris destination was given in setup.
            assertEquals("2001", restaurants.cityId);
        }
    }

    @Test
    public void searchFindsASightByNameAndTellsWhenNothingMatches() throws Exception {
        InCityPlanTravel planner = InCityPlanTest.openPlanner();
        // The planner's map button opens the search.
        planner.findViewById(R.id.city_header_map).performClick();
        InCitySearchActivity search = Robolectric.buildActivity(InCitySearchActivity.class,
                shadowOf(planner).getNextStartedActivity()).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        TextView status = (TextView) search.findViewById(R.id.search_main);
        // The status line stays hidden before anything is typed.
        assertEquals(View.GONE, status.getVisibility());

        input.setText("eiffel");
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        // "eiffel" matches a single sight.
        assertEquals(1, results.getAdapter().getItemCount());
        lay(results);
        row(results, R.id.search_activity_item_text, "Eiffel Tower").performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ViewDetailAty.class.getName(), open.getComponent().getClassName());
        // The detail screen gets its query as a JSON string whose id is the sight's.
        assertEquals("v2002", JSONObject.parseObject(open.getStringExtra("query")).getString("id"));

        input.setText("opera");
        // No sight matches "opera", so the status shows the sight title and the list empties.
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.in_city_search_status_title_sight), status.getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void aChosenWayToTheDaysPlaceIsKept() throws Exception {
        // Paris' first day: Louvre, lunch, Eiffel Tower; the ways to the Eiffel Tower (place 2)
        Intent wayThere = InCityTrafficDetailAtyTest.publicTransportWay(RequestFactory.buildPoiSelectRequest(1, 0, 2, "w0"));
        // as a drive the server only estimates (its choose button sits on the map panel)
        TrafficPlanDetail drive = ((ResS005) wayThere.getSerializableExtra("traffic_detail")).getList().get(0);
        // The way's first plan is altered before the screen is built, and the intent gets
        // traffic_type 2 to match.
        drive.setType(2);
        drive.getTraffic().get(0).setEval(1);
        InCityTrafficDetailAty way = Robolectric.buildActivity(InCityTrafficDetailAty.class,
                wayThere.putExtra("traffic_type", 2)).setup().get();
        // btn_choose opens InCityRouteDetail for the chosen way.
        way.findViewById(R.id.btn_choose).performClick();
        InCityRouteDetail detail = Robolectric.buildActivity(InCityRouteDetail.class,
                shadowOf(way).getNextStartedActivity()).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabs);
        // The three tabs are filled only after the screen opens.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("公共交通", tabs.getTabAt(1).getText().toString());

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        // With page 1 (the second tab, whose label was checked above) current, the action button
        // takes that way and finishes the screen.
        detail.findViewById(R.id.btn_action).performClick();
        waitFor(detail::isFinishing);
        String tid = TripHolder.session.getTid();
        // Reads the trip from the server store, so the check covers the saved data and not only
        // the session.
        JSONObject trip = server.store.listOf(server.store.trips, uid).stream()
                .filter(t -> tid.equals(t.getString("tid"))).findFirst().get();
        // Path: route index 1, day 0, place 2, which is the Eiffel Tower.
        JSONObject eiffel = trip.getJSONObject("plan").getJSONArray("route").getJSONObject(1).getJSONObject("view")
                .getJSONArray("day").getJSONObject(0).getJSONArray("view").getJSONObject(2);
        assertEquals("Eiffel Tower", eiffel.getString("name"));
        assertEquals("Public transport", eiffel.getJSONObject("traffic").getString("show"));
    }

    @Test
    public void theShopsChoiceOfACityWithoutShopsListsNone() throws Exception {
        // Nice has one sight and no shop
        StandIn.planTrip(server, 3, new Dest("2002", "Nice"));
        // planParis works on route index 1, not on a city by name, so here it plans the new trip's
        // Nice days.
        planParis();
        InCityDetailEdit edit = openEditor(InCityPlanTest.openDays());
        edit.findViewById(R.id.ibtnToViewList).performClick();
        InCityViewList list = Robolectric.buildActivity(InCityViewList.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // Nice's one sight.
        waitFor(() -> list.selectedPois.size() == 1);

        list.dayCheckBox.setChecked(true);
        list.popupA.getContentView().findViewById(1).performClick();
        // Page 1 is the shop choice; a city without shops leaves the list empty.
        waitFor(() -> list.page == 1 && list.selectedPois.isEmpty());
    }
}
