/*
 * Tests the overview of a trip to Rome against a shared StubServer: its dates and travellers rows,
 * reordering its city rows by a drag, and the path from adding destinations through optimising to
 * the plan comparison. Before each test, a guest login sets the current user, the app config is
 * awaited, and a reset TravelPlanManager gets a plan for Rome from the server. Screens started by
 * one activity are built by hand from the intents it started, and their results are handed back
 * with receiveResult, so the order of pause, result and wait matters. waitFor, row and addCities
 * serve these steps.
 */
package com.brimelia.route.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;
import co.brimelia.common.util2.DateUtils;
import co.brimelia.ui.routeplan.ComplareRoutePlanAty;
import co.brimelia.ui.routeplan.SelectDestActivity;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.city.ui.SelectCityActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.travel.preference.ChooseTime;
import com.brimelia.user.entity.BrimeliaUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Comparing two plans of a trip: Paris and Nice are added on the overview's destination picker to
 * Rome, which plans the trip in that order and nearest first (and longer: the dates row follows);
 * the nearest-first plan costs less, so optimising (a tap on the plan's figures) opens the
 * comparison with both plans, and choosing the new one saves it into the trip and the overview's
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoutePlanCompareTest.ZoomButtons.class)
public class RoutePlanCompareTest {
    /**
     * One server for all the tests of the class, started before the first and stopped after the
     * last.
     */
    private static StubServer server;

    /** Robolectric's zoom buttons have no controls to enable; the plan pages' osmdroid maps set them. */
    @Implements(android.widget.ZoomButtonsController.class)
    public static class ZoomButtons extends ShadowZoomButtonsController {
        /**
         * Does nothing, so the maps' calls that enable zoom controls have no effect; the same
         * holds for zoom-out below.
         */
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Before
    public void planRome() throws Exception {
        GuestLoginQuery guest = new GuestLoginQuery();
        guest.setImei("compare-plan-test");
        String user = ApiManager.getClient().newRequest(guest).execute(String.class);
        // The guest login's JSON reply is parsed straight into the current user, which the screens
        // then read.
        UserApplication.getInstance().setCurrentUser(JsonUtils.parseObject(user, BrimeliaUser.class));
        // The screens need the app config. This waitFor is the class's own helper below, not
        // StandIn's.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
        // The trip plan is taken from a reset manager, so each test fills it from scratch.
        TripPlan plan = TravelPlanManager.resetInstance().getTripPlan();
        plan.setFrom("20001");
        plan.setTo("20001");
        plan.setDest(new ArrayList<>(Arrays.asList(new Dest("3001", "Rome"))));
        // The trip starts 20 days from now and ends 6 days after that, e.g. a run on the 1st plans
        // the 21st to the 27th.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, 6);
        plan.setTravelDate(start, c.getTime());
        // The plan is requested synchronously, so every test starts with a received plan already
        // in place.
        TravelPlanManager.getInstance().setReceivedPlan(ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class));
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 300 times, each time sleeping 50 ms of real time and advancing the main
        // looper by 100 ms, so at most about 15 s real and 30 s looper time. It returns quietly
        // when the time runs out and leaves the failure to the assertion that follows.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The row of the list whose item (a Dest or a name) is named so. */
    static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A Dest is matched by its name and any other item, such as a String, by equals; the
            // first match wins.
            if (name.equals(item instanceof Dest ? ((Dest) item).getName() : item)) return i;
        }
        // A missing name fails the test here instead of clicking a wrong position.
        throw new AssertionError("no row " + name);
    }

    /** The picker's country opens its cities over the picker, which pauses; the cities are tapped and back returns. */
    static void addCities(ActivityController<SelectDestActivity> picker, String country, String... names) {
        ListView countries = (ListView) picker.get().findViewById(R.id.citylist);
        // The click position is found by name, so the test does not depend on the order of the
        // countries.
        countries.performItemClick(null, row(countries, country), 0);
        // Paused by hand because the cities screen is built separately and runs over the picker.
        picker.pause();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class,
                shadowOf(picker.get()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.list_addcity);
        for (String name : names) {
            // Cities are tapped in the order given, here Paris before Nice.
            list.performItemClick(null, row(list, name), 0);
        }
        cities.findViewById(R.id.back).performClick();
        picker.resume();
    }

    /** The dates row opens the calendar and the travellers row the travellers' choice, each tapped where it shows. */
    @Test
    public void theDatesAndTravellersRowsOpenTheirChoices() {
        TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class).setup().get();
        StandIn.tap(overview.findViewById(R.id.date_layout));
        // The dates row only has to start ChooseTime; the calendar screen itself is not built.
        assertEquals(ChooseTime.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        StandIn.tap(overview.findViewById(R.id.layout_travel_plan_adults));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(overview.getString(R.string.overview_dialog_ren),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_title)).getText().toString());
    }

    /** A finger pressed on a city's name (no row's child takes it) and moved down a row moves the city there. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDragFromACitysNameReordersTheCities() throws Exception {
        TripPlan plan = TravelPlanManager.getInstance().getTripPlan();
        // A drag needs a second row to move into, so Paris is added and the plan requested again
        // before the overview is built.
        plan.setDest(new ArrayList<>(Arrays.asList(new Dest("3001", "Rome"), new Dest("2001", "Paris"))));
        TravelPlanManager.getInstance().setReceivedPlan(ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class));
        final TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class).setup().get();
        waitFor(() -> overview.routePlanModel.isLoaded());
        ListView rows = (ListView) overview.findViewById(R.id.lv_overview_daily);
        String first = ((Dest) rows.getAdapter().getItem(0)).getName();
        android.view.View name = rows.getChildAt(0).findViewById(R.id.tripDest);
        int[] at = new int[2];
        // Window coordinates are used because the events go to the root view rather than to the
        // list.
        name.getLocationInWindow(at);
        float x = at[0] + name.getWidth() / 2f;
        float y = at[1] + name.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Twelve events: a down at i 0, moves for i 1 to 10 that each go a tenth of a row lower,
        // and an up at i 11 at the full row height. For example, a 150 px row gives steps of 15 px
        // ending 150 px below the start.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            name.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, x,
                    y + rows.getChildAt(0).getHeight() * Math.min(i, 10) / 10f, 0));
        }
        // Only the first city's new place is checked: it must now be the second row.
        assertEquals(first, ((Dest) rows.getAdapter().getItem(1)).getName());
    }

    @Test
    public void optimisingOffersTheCheaperPlanAndChoosingItSavesIt() throws Exception {
        final TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class).setup().get();
        // Adding a destination starts SelectDestActivity while the trip still holds only Rome.
        overview.findViewById(R.id.text_add_day).performClick();
        Intent pick = shadowOf(overview).getNextStartedActivity();
        assertEquals(SelectDestActivity.class.getName(), pick.getComponent().getClassName());
        // Kept as a controller so the picker can be paused and resumed around the cities screen
        // and paused again after confirming.
        ActivityController<SelectDestActivity> picker = Robolectric.buildActivity(SelectDestActivity.class, pick).setup();
        addCities(picker, "France", "Paris", "Nice");
        picker.get().findViewById(R.id.txt_confirm).performClick();
        // the picker pauses (writing its choice into the trip plan) before its result arrives
        picker.pause();
        // Hands the picker's result back through the same intent the overview started it with.
        shadowOf(overview).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        waitFor(() -> overview.routePlanModel.isLoaded() && overview.routePlanModel.getCachedTrip() != null);
        // the dates row follows the new plan's days: it ends the days after it starts
        TripPlan plan = overview.routePlanModel.getTripPlan();
        String dates = ((TextView) overview.findViewById(R.id.text_travel_plan_date)).getText().toString();
        // The end date is kept as a yyyyMMdd string and parsed back before formatting, while the
        // start comes from getFromDateForPlan; both halves use the same month-day format and are
        // joined by a dash.
        assertEquals(DateUtils.formatMonthDay(plan.getFromDateForPlan(), true, ". ") + "-"
                + DateUtils.formatMonthDay(DateUtils.formatDate("yyyyMMdd", plan.getToDate()), true, ". "), dates);
        // Tapping the plan's figures sends the optimising request, and the comparison screen opens
        // only once its answer arrives, hence the wait.
        StandIn.tap(overview.findViewById(R.id.plan_layout_node));
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);

        Intent compare = shadowOf(overview).getNextStartedActivity();
        assertEquals(ComplareRoutePlanAty.class.getName(), compare.getComponent().getClassName());
        ReceiveTripplan ordered = (ReceiveTripplan) compare.getSerializableExtra("oldPlanResult");
        ReceiveTripplan nearest = (ReceiveTripplan) compare.getSerializableExtra("newPlanResult");
        // Index 0 is the start city, so index 2 is the second city visited; the ordered plan keeps
        // the picked order with Paris there.
        assertEquals("Paris", ordered.getRoute().get(2).getCname());
        assertTrue(nearest.getSummary().getAvgCost() < ordered.getSummary().getAvgCost());

        ComplareRoutePlanAty screen = Robolectric.buildActivity(ComplareRoutePlanAty.class, compare).setup().get();
        // Cities are numbered from 1 and every entry ends with a space, the last one included.
        assertEquals("1.Rome 2.Nice 3.Paris ", ((TextView) screen.findViewById(R.id.compare_cities)).getText().toString());
        screen.findViewById(R.id.compare_new_plan_button).performClick();
        // RESULT_OK is set by the click itself, before the result is handed back to the overview.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(overview).receiveResult(compare, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The overview applies the chosen plan asynchronously; the wait ends once the received
        // plan visits Nice second.
        waitFor(() -> "Nice".equals(TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(2).getCname()));
        assertEquals(Arrays.asList("Rome", "Nice", "Paris"), Arrays.asList(
                TravelPlanManager.getInstance().getTripPlan().getDest().get(0).getName(),
                TravelPlanManager.getInstance().getTripPlan().getDest().get(1).getName(),
                TravelPlanManager.getInstance().getTripPlan().getDest().get(2).getName()));
        // and the overview's rows show it
        ListView rows = (ListView) overview.findViewById(R.id.lv_overview_daily);
        assertEquals(Arrays.asList("Rome", "Nice", "Paris"), Arrays.asList(((Dest) rows.getAdapter().getItem(0)).getName(),
                ((Dest) rows.getAdapter().getItem(1)).getName(), ((Dest) rows.getAdapter().getItem(2)).getName()));
    }
}
