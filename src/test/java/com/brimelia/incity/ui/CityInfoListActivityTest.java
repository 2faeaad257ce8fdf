/*
 * Robolectric tests drive CityInfoListActivity against a shared stub server. Each test logs in a
 * fresh account, opens the activity through the intent built by its startForResult, and waits
 * until all three pager tabs have rows. Helpers reach each tab's list through the ViewPager
 * adapter, build row views straight from the list adapter, and send a pull-up touch gesture. The
 * paging tests add twenty extra entries per kind to the shared seed data and point the system
 * property "brimelia.api.base" at a local HttpServer with a fixed reply. They restore both in
 * finally blocks, because the store and the property outlive each test.
 */
package com.brimelia.incity.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.user.entity.BrimeliaUser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

import stub.server.StubServer;

/** A city's sights, restaurants and shops for one day of the trip, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotelMapHolderTest.ZoomButtons.class)
public class CityInfoListActivityTest {

    /**
     * Runs before each test: it stores a new account with an empty oauth array, opens a session
     * for it, and sets that uid and token as the application's current user, so the activity's
     * requests carry a session the server knows.
     */
    @Before
    public void logIn() throws Exception {
        StubServer server = StandIn.shared();
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
    }

    /**
     * Kept so theListsComeBackWhenTheScreenIsMadeAgain can recreate the activity that openParis
     * built; each call of openParis replaces it.
     */
    private ActivityController<CityInfoListActivity> controller;

    /** Opens Paris's lists for a day from 09:00 to 12:00, as the day's editor does. */
    private CityInfoListActivity openParis() throws Exception {
        // startForResult needs a calling activity; the intent it starts is read back from the
        // caller's shadow and then built, not launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7, an empty selection and the 09:00-12:00 window make a three-hour day,
        // which the duration warning is measured against.
        CityInfoListActivity.startForResult(caller, 7, "2026-12-20", new ArrayList<>(), 0,
                "09:00-12:00", 1, "Paris", "2001");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(CityInfoListActivity.class, intent);
        CityInfoListActivity activity = controller.setup().get();
        // The lists load asynchronously, so waiting on all three counts keeps a test from reading
        // an empty adapter.
        waitFor(() -> rows(activity, 0).getCount() > 0 && rows(activity, 1).getCount() > 0
                && rows(activity, 2).getCount() > 0);
        return activity;
    }

    /** The list of a tab: 0 sights, 1 restaurants, 2 shops. */
    private static ListView rows(CityInfoListActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_page);
        // The tab's root view comes from the fragment the adapter gives for that position; the
        // tests count the list inside its pull-to-refresh wrapper.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return ((PullToRefreshListView) page.findViewById(R.id.pulltorefresh)).getRefreshableView();
    }

    private static View row(ListView list, int position) {
        // Binds a fresh row with no convert view, so assertions and clicks act on a newly made row
        // rather than one laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosingSightsForTheDayAndConfirming() throws Exception {
        CityInfoListActivity activity = openParis();
        ListView sights = rows(activity, 0);
        // The seeded data has two sights in this city before any extras are added.
        assertEquals(2, sights.getCount());
        assertEquals("Louvre Museum", ((TextView) row(sights, 0).findViewById(R.id.view_name)).getText().toString());
        assertEquals("Le Petit Bistro", ((TextView) row(rows(activity, 1), 0).findViewById(R.id.view_name)).getText().toString());
        assertEquals("Galeries Lafayette", ((TextView) row(rows(activity, 2), 0).findViewById(R.id.view_name)).getText().toString());

        // The Louvre takes 4 hours, more than the day's 3: the warning shows and confirming is off.
        row(sights, 0).findViewById(R.id.view_select_layout).performClick();
        TextView warning = (TextView) activity.findViewById(R.id.day_dur_warn_tv);
        assertEquals(View.VISIBLE, warning.getVisibility());
        // The warning is formatted with the excess hours: 4 hours of sights minus the 3-hour day
        // gives "1.0".
        assertEquals(activity.getString(R.string.day_dur_over_warn, "1.0"), warning.getText().toString());
        assertFalse(activity.findViewById(R.id.add).isEnabled());

        // The Eiffel Tower instead (2.5 hours) fits.
        row(sights, 0).findViewById(R.id.view_select_layout).performClick();
        row(sights, 1).findViewById(R.id.view_select_layout).performClick();
        assertEquals(View.GONE, warning.getVisibility());
        activity.findViewById(R.id.add).performClick();
        // Confirming finishes with RESULT_OK and puts the chosen sights in the "view" extra as a
        // JSON array string, whose first object carries the selected id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String chosen = shadowOf(activity).getResultIntent().getStringExtra("view");
        assertEquals("v2002", JSONArray.parseArray(chosen).getJSONObject(0).getString("id"));
    }

    @Test
    public void detailsOfASightARestaurantAndAShop() throws Exception {
        CityInfoListActivity activity = openParis();
        String[] names = {"Louvre Museum", "Le Petit Bistro", "Galeries Lafayette"};
        // The restaurant detail screen shows its name in a different view from the sight and shop
        // screens, so each tab has its own id.
        int[] nameIds = {R.id.view_name, R.id.restaurant_name, R.id.view_name};
        for (int page = 0; page < 3; page++) {
            row(rows(activity, page), 0).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            // The detail class comes from the started intent's component, so the test builds
            // whichever screen the row opened.
            Activity detail = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                    .asSubclass(Activity.class), open).setup().get();
            final TextView name = (TextView) detail.findViewById(nameIds[page]);
            // Detail content arrives asynchronously, so the name is read only once it is
            // non-empty.
            waitFor(() -> name.getText().length() > 0);
            assertEquals(names[page], name.getText().toString());
        }
    }

    /** A finger's pull up from near the bottom of the list, scrolled to its last row. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selecting the last row and then measuring and laying out the list at the wrapper's size
        // puts the list at its end before the gesture starts.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(pull.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pull.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, pull.getWidth(), pull.getHeight());
        long t = SystemClock.uptimeMillis();
        // Points start 10 px above the bottom and rise to 300 px and then 600 px up. The last
        // point repeats the one before because it is the ACTION_UP, which gives one down, two
        // moves and an up, 20 ms apart.
        int[] ys = {pull.getHeight() - 10, pull.getHeight() - 300, pull.getHeight() - 600, pull.getHeight() - 600};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 10, ys[i], 0));
        }
        // Idling the main looper runs the callbacks the gesture posted before the caller checks
        // the refresh state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNextPageTheServerFailsComesOnTheNextPull() throws Exception {
        StubServer server = StandIn.shared();
        String[] kinds = {"sights", "restaurants", "shops"};
        // With twenty extra entries per kind in this city, each list has a second page beyond the
        // 20 rows of the first.
        ArrayList<Object> more = twentyMore(server, kinds);
        // a server that answers every request with an error
        HttpServer busy = answering("{\"code\":5,\"error\":{\"error_id\":5,\"error_str\":\"busy\"}}");
        // Saved so the stub server's base can be restored after each switch and in finally.
        String base = System.getProperty("brimelia.api.base");
        try {
            CityInfoListActivity activity = openParis();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.view_page);
            ConnectivityManager net = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Kept so the network can be restored after the no-network step.
            NetworkInfo on = net.getActiveNetworkInfo();
            for (int tab = 0; tab < 3; tab++) {
                PullToRefreshListView pull = (PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter())
                        .getItem(tab).getView().findViewById(R.id.pulltorefresh);
                ListView list = pull.getRefreshableView();
                // All seeded entries of this kind in the opened city; the list should hold exactly
                // this many once the second page loads.
                long all = server.store.seed(kinds[tab]).stream().filter(p -> "2001".equals(((JSONObject) p).getString("city"))).count();
                assertEquals(20, list.getCount());
                // without a network the pull ends at once
                shadowOf(net).setActiveNetworkInfo(null);
                pullUp(pull);
                assertFalse(pull.isRefreshing());
                shadowOf(net).setActiveNetworkInfo(on);
                BrimeliaAlertDialog.instance = null; // its no-network dialog stays up

                // With the base pointed at the error server, the page request fails, and the pull
                // must still stop refreshing.
                System.setProperty("brimelia.api.base", "http://127.0.0.1:" + busy.getAddress().getPort() + "/sz");
                pullUp(pull);
                waitFor(() -> !pull.isRefreshing());
                assertFalse(pull.isRefreshing());
                System.setProperty("brimelia.api.base", base);
                // Back on the stub server, the very next pull loads the page that failed, so the
                // list grows to the full seeded count.
                pullUp(pull);
                waitFor(() -> list.getCount() > 20);
                assertEquals(all, (long) list.getCount());
            }
        } finally {
            System.setProperty("brimelia.api.base", base);
            busy.stop(0);
            for (String kind : kinds) {
                // Removing the extras from the shared seed leaves later tests with the original
                // data.
                server.store.seed(kind).removeAll(more);
            }
        }
    }

    /** 20 more of each kind in Paris, so each list has a second page; gives them. */
    private static ArrayList<Object> twentyMore(StubServer server, String... kinds) {
        ArrayList<Object> more = new ArrayList<>();
        for (String kind : kinds) {
            for (int i = 0; i < 20; i++) {
                // Each extra is a clone of the kind's first seeded item with a unique id and the
                // opened city's id. It therefore matches the same query, and it is also returned
                // so the caller can remove it later.
                JSONObject poi = (JSONObject) server.store.seed(kind).getJSONObject(0).clone();
                poi.put("id", kind + "-more-" + i);
                poi.put("city", "2001");
                more.add(poi);
                server.store.seed(kind).add(poi);
            }
        }
        return more;
    }

    /** A server that answers every request with that text. */
    private static HttpServer answering(String text) throws Exception {
        // Port 0 lets the system pick a free loopback port, which callers read back through
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Every path gets the same 200 reply with the exact body length; the replies used here
            // are ASCII, so the platform-charset bytes match their characters.
            byte[] answer = text.getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        return server;
    }

    @Test
    public void aPullAfterAPageWithoutItsCountEnds() throws Exception {
        StubServer server = StandIn.shared();
        // Only restaurants and shops get extras, since only tabs 1 and 2 are tested here.
        ArrayList<Object> more = twentyMore(server, "restaurants", "shops");
        // A success code with an empty data array and no count field.
        HttpServer noCount = answering("{\"code\":0,\"data\":{\"data\":[]}}");
        String base = System.getProperty("brimelia.api.base");
        try {
            CityInfoListActivity activity = openParis();
            for (int tab = 1; tab < 3; tab++) {
                // The list's parent is the pull-to-refresh wrapper, which the gesture is sent to.
                PullToRefreshListView pull = (PullToRefreshListView) rows(activity, tab).getParent();
                System.setProperty("brimelia.api.base", "http://127.0.0.1:" + noCount.getAddress().getPort() + "/sz");
                // the second page comes without its count; the pull after it ends at once
                pullUp(pull);
                waitFor(() -> !pull.isRefreshing());
                pullUp(pull);
                waitFor(() -> !pull.isRefreshing());
                // Both pulls go to the empty-reply server, so neither adds rows and the first
                // page's 20 remain.
                assertEquals(20, pull.getRefreshableView().getCount());
                System.setProperty("brimelia.api.base", base);
            }
        } finally {
            System.setProperty("brimelia.api.base", base);
            noCount.stop(0);
            for (String kind : new String[]{"restaurants", "shops"}) {
                server.store.seed(kind).removeAll(more);
            }
        }
    }

    @Test
    public void theListsComeBackWhenTheScreenIsMadeAgain() throws Exception {
        openParis();
        // recreate destroys and rebuilds the activity through the controller, as a configuration
        // change does.
        CityInfoListActivity again = controller.recreate().get();
        // the pages shown are the ones the system made again, each with its city's list
        ArrayList<String> firsts = new ArrayList<>();
        // The fragments come from the fragment manager rather than the adapter, because these are
        // the restored instances attached to the new activity.
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.pulltorefresh)).getRefreshableView();
            waitFor(() -> list.getCount() > 0);
            firsts.add(((TextView) row(list, 0).findViewById(R.id.view_name)).getText().toString());
        }
        // Sorting removes any dependence on the order in which the manager lists its fragments.
        firsts.sort(null);
        assertEquals(Arrays.asList("Galeries Lafayette", "Le Petit Bistro", "Louvre Museum"), firsts);
    }
}
