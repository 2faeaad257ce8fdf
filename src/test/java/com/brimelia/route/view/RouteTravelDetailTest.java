/*
 * Drives the planned-trip detail screen under Robolectric against one StubServer shared by every
 * test in the class. Each test plans a trip to Paris on the server, copies the received and stored
 * plan into TravelSession, and builds RouteTravelDetailActivity on that session. Tests then click
 * views, build the follow-on activities themselves from the intents the screen fires, and poll
 * with waitFor until background network work lands before checking the server's store or the
 * session. Two tests reroute requests, one through the brimelia.api.base property and one through
 * an OkHttp interceptor, and each undoes its change in a finally block.
 */
package com.brimelia.route.view;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.HttpClient;
import com.brimelia.pay.ShopCartActivity;
import com.brimelia.pay.ShopCartTest;
import com.brimelia.route.entity.Day;
import com.brimelia.route.entity.DayView;
import com.brimelia.route.entity.Route;
import com.brimelia.route.traffic.entity.Traffic;
import com.brimelia.route.traffic.ui.TrafficActivity;
import com.brimelia.route.ui.ViewFavourite;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.TravelSession;
import com.brimelia.travel.entity.Dest;
import com.squareup.okhttp.Interceptor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;

import okio.Buffer;

import stub.server.StubServer;

/**
 * The older trip detail on a planned trip (Beijing - Paris - Beijing): the city's row with its
 * hotel, the days planned for it once its sight preferences are confirmed, the price per person;
 * booking saves the trip and opens its cart; a save without a network says so. The departure's
 * transport row opens the transport list, and a transport chosen there is sent to be replaced as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTravelDetailTest {

    /** The class's own stand-in: the save without a network points the app away from it for a while. */
    private static StubServer server;

    /**
     * Runs once for the class, so the store is shared and trips planned by earlier tests stay in
     * it; later reads take the first trip listed for the current user.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** A trip planned on the stand-in, in the trip session the screen reads, and the screen on it. */
    private static ActivityController<RouteTravelDetailActivity> detailOfPlannedTrip() throws Exception {
        // Order matters here: the plan must exist on the server and in TravelPlanManager before
        // TravelSession.create copies it, and the session must be filled before setup() runs the
        // activity's lifecycle on it.
        StandIn.planTrip(server, 4, new Dest("2001", "Paris"));
        TravelPlanManager trip = TravelPlanManager.getInstance();
        TravelSession.create(trip.getReceivedPlan(), trip.getTripPlan());
        return Robolectric.buildActivity(RouteTravelDetailActivity.class).setup();
    }

    private static View cityRow(RouteTravelDetailActivity detail) {
        // The city row is the first adapter item after the header views, so its position equals
        // getHeaderViewsCount().
        ListView list = (ListView) detail.findViewById(R.id.lv_route_travel_detail);
        // A null convertView makes the adapter build a fresh row from current data, which is why
        // callers fetch the row again after the plan changes instead of reusing an old view.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView inside parent; if it is absent, findViewById returns null
        // and this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Leaves no planned trip in the trip session for the classes after this one. */
    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
        TravelSession.create();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when no dialog was shown, when the latest one is no longer showing, or when
        // it has no R.id.msg view, so waitFor can poll this repeatedly until the expected text
        // appears.
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.msg);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theCitysDaysArePlannedOnceItsPreferencesAreConfirmed() throws Exception {
        ActivityController<RouteTravelDetailActivity> controller = detailOfPlannedTrip();
        RouteTravelDetailActivity detail = controller.get();
        // Route entry 1 of the stored plan is the second city, Paris after the departure city, and
        // its first hotel is the one the city row must show.
        JSONObject hotel = server.store.listOf(server.store.trips, UserApplication.getInstance().getCurrentUser().getUid())
                .get(0).getJSONObject("plan").getJSONArray("route").getJSONObject(1).getJSONArray("hotel").getJSONObject(0);
        View row = cityRow(detail);
        assertTrue(text(row, R.id.place_and_dates).startsWith("Paris "));
        assertEquals(hotel.getString("name"), text(row, R.id.hotel_name));
        assertEquals("添加Paris旅游景点", text(row, R.id.add_view_point));

        // Clicking the empty-sights layout only fires an intent; the test builds ViewFavourite
        // from that intent itself, because Robolectric starts nothing on its own.
        row.findViewById(R.id.none_view_layout).performClick();
        Intent preferences = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewFavourite.class.getName(), preferences.getComponent().getClassName());
        ViewFavourite favourite = Robolectric.buildActivity(ViewFavourite.class, preferences).setup().get();
        favourite.findViewById(R.id.re_other_city).performClick();
        // A preference row is picked before confirming; the pause and resume of the detail screen
        // then mirror the user coming back from the preference screen.
        favourite.findViewById(R.id.tv_confirm).performClick();
        controller.pause().resume();

        Route paris = TravelSession.get().getTravelPlan().getCityRoute().get(1);
        // Days are planned in the background, so the test polls isPlaned before it reads any day.
        waitFor(() -> paris.isPlaned());
        int sights = 0;
        for (Day day : paris.getDay()) {
            for (DayView view : day.getView()) {
                // Only views of types 2, 8 and 256 are counted, to match the total the row
                // displays; for example, a day holding views of types 2, 4 and 8 adds 2.
                sights += view.getType() == 2 || view.getType() == 8 || view.getType() == 256 ? 1 : 0;
            }
        }
        row = cityRow(detail);
        // One planned day is expected per hotel night.
        assertEquals(hotel.getIntValue("night"), paris.getDay().size());
        assertEquals("Paris" + paris.getDay().size() + "日景点安排", text(row, R.id.tv_city_view));
        assertEquals("共" + sights + "个景点", text(row, R.id.tv_view_total));
        assertTrue(text(row, R.id.tv_view_detail).startsWith(paris.getDay().get(0).getView().get(0).getName()));

        int[] prices = ShopCartTest.plannedPrices(server);
        int adults = TravelSession.get().getTravelPlan().getSummary().getAdults();
        TextView cost = (TextView) detail.findViewById(R.id.tv_total_cost);
        // The total first shows a placeholder starting with "--" until the prices arrive.
        waitFor(() -> !cost.getText().toString().startsWith("--"));
        // The price is per person, rounded: prices 3000 and 1999 with 2 adults give 4999 / 2 =
        // 2499.5, which Math.round makes 2500, so the text reads "2500元/人".
        assertEquals(Math.round((prices[0] + prices[1]) / (float) adults) + "元/人", cost.getText().toString());
    }

    @Test
    public void bookingSavesTheTripAndOpensItsCart() throws Exception {
        RouteTravelDetailActivity detail = detailOfPlannedTrip().get();
        detail.findViewById(R.id.tv_buy_now).performClick();
        // The trip is saved on the server before the cart is opened, so the test waits for the
        // started intent rather than reading it at once.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
        JSONObject trip = server.store.listOf(server.store.trips, UserApplication.getInstance().getCurrentUser().getUid()).get(0);
        // The saved flag, together with the session holding the server's tid, shows the save
        // completed and the session adopted the server's id.
        assertTrue(trip.getBooleanValue("saved"));
        assertEquals(trip.getString("tid"), TravelSession.get().getTravelId());
        ShopCartActivity shop = Robolectric.buildActivity(ShopCartActivity.class, cart).setup().get();
        TextView total = (TextView) shop.findViewById(R.id.tv_bottom_total_cost);
        waitFor(() -> !"--".equals(total.getText().toString()));
        int[] prices = ShopCartTest.plannedPrices(server);
        // Unlike the detail screen, the cart shows the plain sum of both prices, neither divided
        // nor rounded.
        assertEquals(String.valueOf(prices[0] + prices[1]), total.getText().toString());
    }

    @Test
    public void theBookingBarClosesAndTheSessionKeepsItClosed() throws Exception {
        RouteTravelDetailActivity detail = detailOfPlannedTrip().get();
        detail.findViewById(R.id.iv_buy_now_close).performClick();
        assertFalse(detail.findViewById(R.id.tv_buy_now).isShown());
        // The closed state is recorded in TravelSession, which is what lets it outlast this one
        // view.
        assertTrue(TravelSession.get().isCustmCloseBuyNow());
    }

    @Test
    public void savingWithoutANetworkSaysSoAndOffersTheWayHome() throws Exception {
        RouteTravelDetailActivity detail = detailOfPlannedTrip().get();
        int closedPort;
        // Binding port 0 gets a free loopback port, and closing the socket at once leaves nothing
        // listening there, so requests sent to it are refused without leaving the machine.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the API base at the closed port makes the save fail; the finally block restores
        // the server's URL so that a failed wait cannot strand later tests on the dead port.
        System.setProperty("brimelia.api.base", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort + "/sz");
        try {
            detail.findViewById(R.id.tv_buy_now).performClick();
            waitFor(() -> "网络未连接，行程保存失败，确定要返回首页吗？".equals(latestDialogMessage()));
        } finally {
            System.setProperty("brimelia.api.base", server.baseUrl());
        }
        // A failed save must not open the cart.
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void theDeparturesTransportRowOpensTheListWhenItHasNoTransport() throws Exception {
        RouteTravelDetailActivity detail = detailOfPlannedTrip().get();
        // Clearing the departure city's traffic puts the row into its no-transport case, which is
        // the one expected to open TrafficActivity.
        TravelSession.get().getTravelPlan().getCityRoute().get(0).setTraffic(null);
        StandIn.tap(detail.findViewById(R.id.line_start_citytraffic));
        assertEquals(TrafficActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenTransportWithoutADurationIsSentAsJson() throws Exception {
        RouteTravelDetailActivity detail = detailOfPlannedTrip().get();
        // A one-element array lets the interceptor lambda hand its result back to the test thread.
        final String[] query = new String[1];
        Interceptor replaceRequest = chain -> {
            Buffer body = new Buffer();
            // The body is copied into a buffer so it can be read; the original request is then
            // passed on unchanged.
            chain.request().body().writeTo(body);
            String form = body.readUtf8();
            // Only form bodies containing type=2203 are examined; if several query fields occur,
            // the last one wins, and substring(6) drops the "query=" prefix before URL-decoding.
            for (String field : form.contains("type=2203") ? form.split("&") : new String[0]) {
                query[0] = field.startsWith("query=") ? URLDecoder.decode(field.substring(6), "UTF-8") : query[0];
            }
            return chain.proceed(chain.request());
        };
        // The interceptor is added to the app's shared client, so the finally block removes it
        // again, even when the wait fails.
        HttpClient.getInstance().getClient().interceptors().add(replaceRequest);
        try {
            StandIn.tap(detail.findViewById(R.id.line_start_citytraffic));
            Traffic chosen = new Traffic();
            chosen.setPrice(300);
            chosen.setDuring("");
            // Plays the part of TrafficActivity returning: position 0 and a Traffic priced at 300
            // with an empty duration.
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("item", 0).putExtra("selectedTraffic", chosen));
            waitFor(() -> query[0] != null);
        } finally {
            HttpClient.getInstance().getClient().interceptors().remove(replaceRequest);
        }
        // The empty duration must arrive as "" in the JSON, not be dropped or replaced.
        assertEquals("", JSON.parseObject(query[0]).getJSONObject("traffic").getString("during"));
    }
}
