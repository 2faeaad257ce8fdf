/*
 * Drives TripOverPlanAty through Robolectric against the one StubServer that startServer fetches.
 * Each test seeds a trip with StandIn.planTrip, builds the activity with setup(), then acts on it
 * by clicks, by results handed back through receiveResult, or by calling its listeners directly.
 * Server answers arrive off the main thread, so tests idle the main looper and poll with waitFor
 * until the presenter's plan shows the change before asserting. Outcomes are read from the
 * presenter's plan, TravelPlanManager's received plan, the intents the overview started and the
 * server's store.
 */
package co.brimelia.ui.newversion.tripplan;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.ui.routeplan.ComplareRoutePlanAty;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.config.ConfigModel;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.preference.ChooseTime;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stub.server.StubServer;

/**
 * The trip overview TripOverPlanAty of a trip just planned (nothing in the source opens it, so the
 * test does): new destinations plan the trip again in their order (c001), its summary shows, and
 * next saves it (u022) and opens the trip's detail. New dates from the calendar spread over the
 * cities (c007) and plan the trip again; optimising offers the planner's cheaper order in the
 * comparison and takes it when chosen. Optimising without a network stays with the message the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TripOverPlanAtyTest {
    /**
     * Static so that each test of the class uses the instance set once in startServer.
     */
    private static StubServer server;

    /** Before the app starts, so that its API client is built for the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** The list's row at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the list bind its visible rows.
        // Without this pass findViewHolderForAdapterPosition returns null, and reading itemView
        // then throws a NullPointerException. The position must therefore be one that fits on that
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void plansNewDestinationsInTheirOrderAndSavesTheTrip() throws Exception {
        // The returned uid is kept so that the user's trips can be read back from the store after
        // saving.
        String uid = StandIn.planTrip(server, 6, new Dest("2001", "Paris"));
        final TripOverPlanAty overview = Robolectric.buildActivity(TripOverPlanAty.class).setup().get();
        // Runs the work that setup posted to the main looper, so the title is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paris", overview.titleBar.titleText.getText().toString());
        RecyclerView rows = (RecyclerView) overview.findViewById(R.id.rc_trip_plan);
        // The start and return city, the dates, then Paris.
        row(rows, 2).findViewById(R.id.plan_item_text).performClick();
        // getNextStartedActivity consumes the intent, and the same intent is passed back in
        // receiveResult so that the result matches the request.
        Intent pick = shadowOf(overview).getNextStartedActivity();
        assertEquals(SelectDestActivity.class.getName(), pick.getComponent().getClassName());
        // Rome comes before Paris in the returned list, so a replan that keeps the picked order
        // puts Rome first.
        SelectCities cities = new SelectCities();
        cities.setCityList(new ArrayList<>(Arrays.asList(new Dest("3001", "Rome"), new Dest("2001", "Paris"))));
        shadowOf(overview).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectCities", cities));
        // idleFor advances the looper clock, so delayed posts run too; waitFor then polls until
        // the replanned route arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Four stops: the start, Rome, Paris and the return, which puts the destinations at
        // indices 1 and 2 checked below.
        waitFor(() -> overview.planPresenter.getTripPlan().getRoute().size() == 4);
        ReceiveTripplan plan = TravelPlanManager.getInstance().getReceivedPlan();
        assertEquals(Arrays.asList("Rome", "Paris"), Arrays.asList(plan.getRoute().get(1).getCname(), plan.getRoute().get(2).getCname()));
        assertEquals(4, rows.getAdapter().getItemCount());
        // The cast truncates the plan's average cost to the whole number the switcher shows.
        assertEquals((int) plan.getSummary().getAvgCost(), overview.moneySwitcher.getNumber());

        overview.findViewById(R.id.next_step).performClick();
        // Saving runs before the detail opens, so the test peeks without consuming until an intent
        // appears.
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        Intent detail = shadowOf(overview).getNextStartedActivity();
        assertEquals(RouteDetailAty.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("saved", false));
        // Across all of this user's stored trips, only the one whose tid matches the current plan
        // is saved; any other trip must be unsaved.
        for (JSONObject trip : server.store.listOf(server.store.trips, uid)) {
            assertEquals(plan.getTid().equals(trip.getString("tid")), trip.getBooleanValue("saved"));
        }
    }

    @Test
    public void optimisingWithoutANetworkShowsTheMessage() throws Exception {
        StandIn.planTrip(server, 4, new Dest("2001", "Paris"));
        TripOverPlanAty overview = Robolectric.buildActivity(TripOverPlanAty.class).setup().get();
        // The network is dropped after setup, so the check is made when optimise is tapped.
        shadowOf((ConnectivityManager) overview.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        overview.findViewById(R.id.btn_optimize).performClick();
        // Read right after the click with no idling, so the message must be shown synchronously in
        // the click handler.
        assertEquals(overview.getString(R.string.notice_no_network), ShadowToast.getTextOfLatestToast());
    }

    /** The note that the order is already the best, told off the main thread as TripPlanCallback allows. */
    @Test
    public void theBestOrderNoteShowsWhenToldFromAnotherThread() throws Exception {
        StandIn.planTrip(server, 4, new Dest("2001", "Paris"));
        final TripOverPlanAty overview = Robolectric.buildActivity(TripOverPlanAty.class).setup().get();
        // caught here, as the app's crash handler would end the whole run
        final RuntimeException[] thrown = new RuntimeException[1];
        // A plain thread stands in for the presenter's callback thread; join waits for it before
        // anything is checked.
        Thread presenter = new Thread(() -> {
            try {
                overview.showBestTipsDialog();
            } catch (RuntimeException e) {
                thrown[0] = e;
            }
        });
        presenter.start();
        presenter.join();
        assertNull(thrown[0]);
        // The dialog reaches the main looper as posted work, so the looper is idled before the
        // latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView note = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(overview.getString(R.string.trip_plan_best_tips), note.getText().toString());
    }

    @Test
    public void newDatesSpreadOverTheCitiesAndPlanTheTripAgain() throws Exception {
        StandIn.planTrip(server, 6, new Dest("2001", "Paris"), new Dest("3001", "Rome"));
        final TripOverPlanAty overview = Robolectric.buildActivity(TripOverPlanAty.class).setup().get();
        // The test waits until ConfigModel has data before using the date row.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
        Date start = overview.planPresenter.getTripPlan().getSummary().getDepDate();
        // Row 1 is the dates row: row 0 holds the start and return city.
        row((RecyclerView) overview.findViewById(R.id.rc_trip_plan), 1).findViewById(R.id.plan_item_text).performClick();
        Intent open = shadowOf(overview).getNextStartedActivity();
        assertEquals(ChooseTime.class.getName(), open.getComponent().getClassName());
        ChooseTime choose = Robolectric.buildActivity(ChooseTime.class, open).setup().get();
        CalendarPickerView calendar = (CalendarPickerView) choose.findViewById(R.id.calendar_view);
        calendar.selectDate(start);
        // The second pick lies ten days after the first, in milliseconds, which makes a range that
        // the calendar screen saves.
        calendar.selectDate(new Date(start.getTime() + 10L * 24 * 3600 * 1000));
        choose.findViewById(R.id.top_save_tv2).performClick();
        // ChooseTime's result intent, set when it saved, goes back to the overview as the
        // calendar's answer.
        shadowOf(overview).receiveResult(open, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The days run from the start to the tenth day after it, both counted, so the summary's
        // duration is 11.
        waitFor(() -> overview.planPresenter.getTripPlan().getSummary().getDur() == 11);
        int days = 0;
        for (Dest city : overview.planPresenter.getCities()) {
            days += city.getDur();
        }
        // The cities' durations add up to 10, one fewer than the summary's 11.
        assertEquals(10, days);
    }

    @Test
    public void optimisingOffersTheCheaperOrderAndTakesIt() throws Exception {
        StandIn.planTrip(server, 6, new Dest("2001", "Paris"), new Dest("3001", "Rome"), new Dest("3002", "Florence"));
        final TripOverPlanAty overview = Robolectric.buildActivity(TripOverPlanAty.class).setup().get();
        // Florence, Rome, Paris as planned; Florence dragged to the end, as the drag manager reports it.
        overview.planAdapter.onMoveItem(2, 4);
        new PlanDragEventListener(overview).onItemDragFinished(2, 4, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "Florence".equals(overview.planPresenter.getTripPlan().getRoute().get(3).getCname()));
        overview.findViewById(R.id.btn_optimize).performClick();
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        Intent compare = shadowOf(overview).getNextStartedActivity();
        assertEquals(ComplareRoutePlanAty.class.getName(), compare.getComponent().getClassName());
        // The comparison screen receives the optimised plan under "newPlanResult"; its average
        // cost must be below that of the dragged order.
        final ReceiveTripplan cheaper = (ReceiveTripplan) compare.getSerializableExtra("newPlanResult");
        assertTrue(cheaper.getSummary().getAvgCost() < overview.planPresenter.getTripPlan().getSummary().getAvgCost());
        // The result intent carries no extras, so the overview takes the cheaper plan from what it
        // already holds, and its tid becomes the presenter's.
        shadowOf(overview).receiveResult(compare, Activity.RESULT_OK, new Intent());
        waitFor(() -> cheaper.getTid().equals(overview.planPresenter.getTripPlan().getTid()));
        // Florence leads again once the cheaper order is taken.
        assertEquals("Florence", overview.planPresenter.getCities().get(0).getName());
    }
}
