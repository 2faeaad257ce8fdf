package com.brimelia.route.traffic.ui;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.route.entity.RouteTraffic;
import com.brimelia.route.traffic.entity.TrafficDetailsQueryParams;
import com.brimelia.route.traffic.entity.newapi.FlightInQuery;
import com.brimelia.route.traffic.entity.newapi.FlightInResult;
import com.brimelia.route.traffic.entity.newapi.Traffic;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterInResult;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The transport from Paris to Nice of a trip Beijing - Paris - Nice - Beijing, as the route screen
 * opens it (ridx 1): the ways between the two cities, one way's detail with its marks, and the
 * switch that puts it into the trip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrafficChoiceTest {
    private static StubServer server;
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Before
    public void planTrip() throws Exception {
        uid = StandIn.planTrip(server, 5, new Dest("2001", "Paris"), new Dest("2002", "Nice"));
    }

    /** The route screen's transport entry of Paris (ridx 1, mode 0), once its ways are listed. */
    static TrafficActivity openWays() throws Exception {
        return openWays(1, 3);
    }

    static TrafficActivity openWays(int ridx, final int ways) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(TrafficActivity.launchForRoute(host, ridx, 304, 0));
        final TrafficActivity list = Robolectric.buildActivity(TrafficActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> list.adapter.trafficList.size() == ways);
        return list;
    }

    static void tapRow(TrafficActivity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_traffic);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The ids of the listed ways, in order. */
    static String ids(TrafficActivity list) {
        StringBuilder ids = new StringBuilder();
        for (Traffic t : list.adapter.trafficList) {
            ids.append(t.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    /** The detail of the listed way with this id, its Choose tapped and the stand-in's question answered OK; gives the question. */
    static String choose(String id) throws Exception {
        TrafficActivity list = openWays();
        tapRow(list, java.util.Arrays.asList(ids(list).split(" ")).indexOf(id));
        final TrafficDetailActivity detail = Robolectric.buildActivity(TrafficDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.scoreClickable);
        detail.findViewById(R.id.activity_traffic_detail_buy_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        return ((TextView) question.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void waysBetweenTwoCitiesAreListedAndOneIsPutIntoTheTrip() throws Exception {
        JSONObject plan = server.store.trips.get(uid).get(0).getJSONObject("plan");
        JSONObject stay = plan.getJSONArray("route").getJSONObject(2).getJSONArray("hotel").getJSONObject(0);
        long avgCost = plan.getJSONObject("summary").getLongValue("avgCost");
        int nights = stay.getIntValue("night");
        String checkin = stay.getString("checkin");
        TrafficActivity list = openWays();
        assertEquals("Paris-Nice", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // ways listed, the empty list's words are gone
        assertEquals(android.view.View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        // the trip's way (the train) leads the list, so the list does not warn that it is gone
        assertTrue(list.adapter.trafficList.get(0).isSelect());
        assertNotEquals(list.getString(R.string.personal_lost_changchange), ShadowToast.getTextOfLatestToast());
        int flight = -1;
        for (int i = 0; i < list.adapter.trafficList.size(); i++) {
            Traffic t = list.adapter.trafficList.get(i);
            if ("t9".equals(t.getId())) {
                flight = i;
            }
        }
        tapRow(list, flight);
        // a way's row is as wide as the list
        assertEquals(1080, ((RecyclerView) list.findViewById(R.id.rv_traffic)).findViewHolderForAdapterPosition(flight).itemView.getWidth());
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TrafficDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        final TrafficDetailActivity detail = Robolectric.buildActivity(TrafficDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> detail.scoreClickable);
        String day = server.store.trips.get(uid).get(0).getJSONObject("plan").getJSONArray("route")
                .getJSONObject(1).getString("deptTime").split("_")[0];
        TextView deptDay = (TextView) detail.findViewById(R.id.departureDateView);
        assertEquals(co.brimelia.common.util2.DateUtils.formatMonthDay(day, true, ". "), deptDay.getText().toString());
        assertEquals("Choose this transport", ((TextView) detail.findViewById(R.id.activity_traffic_detail_buy_btn)).getText().toString());
        detail.findViewById(R.id.activity_traffic_detail_score_text).performClick();
        assertEquals(TrafficMarkDialogActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.activity_traffic_detail_buy_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(flight, shadowOf(detail).getResultIntent().getExtras().getInt("index"));
        JSONObject trip = server.store.trips.get(uid).get(0);
        assertEquals("t9", trip.getJSONObject("plan").getJSONArray("route").getJSONObject(1)
                .getJSONObject("traffic").getString("id"));

        // the night bus (22:30 to 09:40) reaches Nice a day later: its hotel starts a night later with a night fewer
        assertEquals("This way arrives the next day; the next hotel's first night is dropped.", choose("t10"));
        com.brimelia.global.Route niceInApp = com.brimelia.travel.TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(2);
        String nextDay = java.time.LocalDate.parse(checkin, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusDays(1)
                .format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(nextDay + "_09:40 " + (nights - 1) + " " + nextDay + " " + (nights - 1) + " " + 1100 * (nights - 1),
                niceInApp.getArvTime() + " " + niceInApp.getPlan() + " " + niceInApp.getHotel().get(0).getCheckin() + " "
                + niceInApp.getHotel().get(0).getNight() + " " + niceInApp.getHotel().get(0).getTotalPrice().intValue());
        // Paris is left at the bus's hour
        assertEquals(day + "_22:30", com.brimelia.travel.TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(1).getDeptTime());
        // a person's cost: the bus in place of the train (690, 650 a seat), the night dropped (1100, a room for the two)
        assertEquals(avgCost + 690 - 650 - 1100 / 2, (long) com.brimelia.travel.TravelPlanManager.getInstance()
                .getReceivedPlan().getSummary().getAvgCost());
    }

    /** The seed has no way from Nice home to Beijing (ridx 2): the way the planner computed is listed and opens. */
    @Test
    public void aLegThePlannerMadeListsItsWay() throws Exception {
        TrafficActivity list = openWays(2, 1);
        assertEquals("x2002-20001", ids(list));
        tapRow(list, 0);
        final TrafficDetailActivity detail = Robolectric.buildActivity(TrafficDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.scoreClickable);
    }

    static void tapItem(TrafficActivity list, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) list.findViewById(listId);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.performItemClick(rows.getChildAt(position), position, position);
    }

    /**
     * The sort (price high to low: the trip's way, the night bus, first, then the dearer), the
     * filter (flights alone) and the departure panel each reload the ways.
     */
    @Test
    public void theSortFilterAndDeparturePanelsEachReloadTheWays() throws Exception {
        server.store.trips.get(uid).get(0).getJSONObject("plan").getJSONArray("route").getJSONObject(1)
                .getJSONObject("traffic").put("id", "t10");
        TrafficActivity list = openWays();
        list.findViewById(R.id.ll_sort).performClick();
        tapItem(list, R.id.traffic_list_view, 2);
        assertEquals(list.getString(R.string.traffic_start_price_more), list.priceCheckBox.getText().toString());
        waitFor(() -> list.adapter.trafficList.size() == 3);
        assertEquals("t10 t9 t3", ids(list));

        list.findViewById(R.id.ll_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.durationCheckBox.isChecked());
        assertTrue(list.filterFragment.isAdded() && list.filterFragment.isVisible());
        assertTrue(!list.priceCheckBox.isChecked() && !list.departureCheckBox.isChecked());
        tapItem(list, R.id.filter_list_primary, 0);
        tapItem(list, R.id.filter_list_secondary, 1);
        StandIn.tap(list.findViewById(R.id.tv_confirm));
        waitFor(() -> list.adapter.trafficList.size() == 1);
        assertEquals("flight", list.adapter.trafficList.get(0).getMode()[0]);

        list.findViewById(R.id.ll_date).performClick();
        tapItem(list, R.id.filter_list, 0);
        waitFor(() -> !list.departureCheckBox.isChecked() && list.adapter.trafficList.size() == 1);
    }

    /** Stops (Direct apart from Any) and the classes a way sells each filter the ways. */
    @Test
    public void theStopsAndClassesFilterTheWays() throws Exception {
        TrafficActivity list = openWays();
        String[][] steps = {{"3", "2", ""}, {"3", "1", "t3 t9 t10"}, {"7", "2", "t3"}};
        for (final String[] step : steps) {
            list.findViewById(R.id.ll_filter).performClick();
            tapItem(list, R.id.filter_list_primary, Integer.parseInt(step[0]));
            tapItem(list, R.id.filter_list_secondary, Integer.parseInt(step[1]));
            StandIn.tap(list.findViewById(R.id.tv_confirm));
            waitFor(() -> ids(list).equals(step[2]) && list.findViewById(R.id.ll_empty).isShown() == step[2].isEmpty());
        }
    }

    /** A finger's drag on the bar of the filter's category at row, from one share of its width to another. */
    static void drag(TrafficActivity list, int row, float from, float to) {
        StandIn.tap(((ListView) list.findViewById(R.id.filter_list_primary)).getChildAt(row));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.view.ViewGroup item = (android.view.ViewGroup) ((ListView) list.findViewById(R.id.filter_list_secondary)).getChildAt(0);
        android.view.View bar = item.getChildAt(item.getChildCount() - 1);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float[] xs = {at[0] + bar.getWidth() * from, at[0] + bar.getWidth() * (from + to) / 2, at[0] + bar.getWidth() * to, at[0] + bar.getWidth() * to};
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == xs.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            bar.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, xs[i], at[1] + bar.getHeight() * 2 / 3f, 0));
        }
    }

    /**
     * On a phone, the filter's bars: departure hours from 9:00 leave out the 07:49 train, the
     * duration's right thumb drawn to the middle of its hours (1h to 12h) the 11h10m bus, arrival
     * hours up to 11:00 the flight landing at 11:30.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theChosenHoursFilterTheWays() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TrafficActivity list = openWays();
        String[][] steps = {{"1", "0.02", "0.3875", "t9 t10"}, {"4", "0.98", "0.5", "t9"}, {"2", "0.98", "0.46", ""}};
        for (final String[] step : steps) {
            StandIn.tap(list.findViewById(R.id.ll_filter));
            // the panel is drawn, and a list row's click comes after its pressed time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            drag(list, Integer.parseInt(step[0]), Float.parseFloat(step[1]), Float.parseFloat(step[2]));
            StandIn.tap(list.findViewById(R.id.tv_confirm));
            waitFor(() -> ids(list).equals(step[3]));
        }
    }

    /** The details query of a route's two legs asks for each leg, at their summed price. */
    @Test
    public void theDetailsQueryCarriesEveryLeg() {
        RouteTraffic train = new RouteTraffic();
        train.setFrom_to("p1_p2");
        train.setCost(100);
        RouteTraffic bus = new RouteTraffic();
        bus.setFrom_to("p2_p3");
        bus.setCost(50);
        JSONObject query = JSONObject.parseObject(new TrafficDetailsQueryParams(java.util.Arrays.asList(train, bus)).getQueryInfo());
        assertEquals(150, query.getIntValue("price"));
        assertEquals("p1", query.getJSONArray("info").getJSONObject(0).getString("deptid"));
        assertEquals("p2", query.getJSONArray("info").getJSONObject(1).getString("deptid"));
    }

    /** The carrier list (opened on its query and filter): Reset unchecks the query's carrier, a tapped row is checked, Confirm returns it. */
    @Test
    public void theCarrierListResetsAndReturnsTheCarriersChecked() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TrafficListQuery query = new TrafficListQuery(null, uid, 1, null, 2, "Paris", "Nice", "20270101");
        FlightInQuery chosen = new FlightInQuery();
        chosen.setCorp(new java.util.ArrayList<>(java.util.Arrays.asList("AF")));
        query.getTrafficFilter().setFlightId(chosen);
        FlightInResult carriers = new FlightInResult();
        carriers.setCorpIds(java.util.Arrays.asList("CA", "AF"));
        carriers.setCorpNames(java.util.Arrays.asList("Air China", "Air France"));
        TrafficFilterInResult filter = new TrafficFilterInResult();
        filter.setFlightId(carriers);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TrafficSelectCompActivity.class)
                .putExtra("TrafficQuery", query).putExtra("TrafficFilterInResult", filter);
        TrafficSelectCompActivity page = Robolectric.buildActivity(TrafficSelectCompActivity.class, intent).setup().get();
        StandIn.tap(page.findViewById(R.id.traffic_reset_text));
        StandIn.tap(((ListView) page.findViewById(R.id.activity_traffic_select_corp_list)).getChildAt(0));
        // a list row's click comes after its pressed time
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        StandIn.tap(page.findViewById(R.id.confirm_text));
        FlightInQuery result = ((TrafficListQuery) shadowOf(page).getResultIntent().getSerializableExtra("trafficQuery")).getTrafficFilter().getFlightId();
        assertEquals("[CA] Air China", result.getCorp() + " " + result.getShowCrop());
    }
}
