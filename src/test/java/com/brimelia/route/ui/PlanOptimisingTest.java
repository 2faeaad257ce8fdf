/*
 * Drives the trip-optimising screens against one StubServer that the class starts once and every
 * test shares. Before each test, a trip to Nice and Paris is planned on that server, so
 * TravelPlanManager holds a received plan whose tid the tests compare against. optimise runs the
 * animation activity until it finishes and returns the plan it put in its result. choose opens
 * SelectPlanActivity on such a plan, and the chooser tests combine the two. The overview tests
 * reorder rows through drag, which lays the list out itself, and then wait on the overview's
 * routePlanModel before reading the shared plan.
 */
package com.brimelia.route.ui;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stub.server.StubServer;

/**
 * Optimising a trip Beijing - Paris - Nice - Beijing: the animation screen asks the server for a
 * plan and hands it back, and the plan chooser keeps it or the current one. On the overview the
 * destinations are dragged into another order and a city is given its days, each replanning; its
 * route saves the plan it shows, not the nearest-first one asked beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanOptimisingTest {
    /**
     * Static so that one server serves every test; the last test reads its store directly.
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

    @Before
    public void planTrip() throws Exception {
        // Runs before every test, so each one starts from a newly planned trip that lists Nice
        // before Paris; the drag tests rely on Nice being the overview's first row.
        StandIn.planTrip(server, 5, new Dest("2002", "Nice"), new Dest("2001", "Paris"));
    }

    /** The animation screen, run until it hands its plan back under "youhua". */
    static ReceiveTripplan optimise() throws Exception {
        final OptimizedAnimActivity anim = Robolectric.buildActivity(OptimizedAnimActivity.class).setup().get();
        // The first check box is ticked once the animation has its answer, and only after that is
        // the status text read.
        waitFor(() -> anim.checkBoxOne.isChecked());
        // two destinations: both of their orders were weighed
        assertTrue(anim.statusText.getText().toString(), anim.statusText.getText().toString().contains(">2<")
                || anim.statusText.getText().toString().contains("2种"));
        // Advances the main looper's clock by four seconds so the activity's delayed steps run;
        // the assertions below expect it to have finished and set its result within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(anim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(anim).getResultCode());
        // The offered plan is read from the result intent, not from TravelPlanManager, which the
        // chooser tests expect to change only when the new plan is kept.
        return (ReceiveTripplan) shadowOf(anim).getResultIntent().getSerializableExtra("youhua");
    }

    static SelectPlanActivity choose(ReceiveTripplan offered) {
        // SelectPlanActivity reads the offered plan from the receive extra and sets it against the
        // current plan held by TravelPlanManager, whose cost fills oldprice below.
        Intent intent = new Intent().putExtra("receive", offered);
        return Robolectric.buildActivity(SelectPlanActivity.class, intent).setup().get();
    }

    @Test
    public void theOptimisedPlanIsOfferedAndKept() throws Exception {
        // Captured before optimise runs, because keeping the new plan replaces the received plan,
        // and only the tid tells the two apart afterwards.
        ReceiveTripplan current = TravelPlanManager.getInstance().getReceivedPlan();
        ReceiveTripplan offered = optimise();
        // Route index 0 is the start city, so index 1 is the first destination visited: the
        // offered plan goes to Paris first, although the trip listed Nice first.
        assertEquals("Paris", offered.getRoute().get(1).getCname());
        assertNotEquals(current.getTid(), offered.getTid());

        SelectPlanActivity chooser = choose(offered);
        // The old price is the current plan's average cost truncated by the int cast, e.g. 4321.8
        // becomes 4321. It is prefixed with the escaped character and followed by the unit string.
        assertEquals("\uffe5" + (int) current.getSummary().getAvgCost() + chooser.getString(R.string.hotel_price_unit),
                ((TextView) chooser.findViewById(R.id.oldprice)).getText().toString());
        chooser.findViewById(R.id.keepnew).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The shared manager now holding the offered tid is what proves the new plan was kept.
        assertEquals(offered.getTid(), TravelPlanManager.getInstance().getReceivedPlan().getTid());
    }

    @Test
    public void keepingTheCurrentPlanChangesNothing() throws Exception {
        ReceiveTripplan current = TravelPlanManager.getInstance().getReceivedPlan();
        SelectPlanActivity chooser = choose(optimise());
        chooser.findViewById(R.id.keepold).performClick();
        assertTrue(chooser.isFinishing());
        // Keeping the old plan finishes the chooser without RESULT_OK, and the manager's plan
        // keeps its tid.
        assertNotEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(current.getTid(), TravelPlanManager.getInstance().getReceivedPlan().getTid());
    }

    /** Moves the row at from onto the row at to by a finger on its days (the rows' touchable part). */
    private static void drag(DragSortListView list, int from, int to) {
        // The list is measured and laid out by hand at a fixed 1080 by 1920, so its rows exist as
        // children with positions the touch points can be taken from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View days = list.getChildAt(from).findViewById(R.id.planDuration);
        // One pixel inside the days view's left edge, so the press lands on the part of the row
        // that can be touched; the left is taken relative to the row.
        float x = days.getLeft() + 1;
        // Vertical midpoints of the two rows, e.g. rows 200 px tall at tops 0 and 200 give 100 and
        // 300.
        float fromY = list.getChildAt(from).getTop() + list.getChildAt(from).getHeight() / 2f;
        float toY = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f;
        // All four events share one down time, as a single gesture must, and their event times
        // step by 20 ms.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // the first move lifts the row, the second carries it over the other
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void theOverviewsDestinationsAreReorderedAndGivenTheirDays() throws Exception {
        final TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class).setup().get();
        DragSortListView list = (DragSortListView) overview.findViewById(R.id.lv_overview_daily);
        // Nice starts at row 0, so dragging row 0 onto row 1 swaps the two. The adapter changes at
        // once, but the trip plan changes only once the replanning has loaded.
        drag(list, 0, 1);
        assertEquals("Paris", ((Dest) list.getAdapter().getItem(0)).getName());
        waitFor(() -> overview.routePlanModel.isLoaded());
        TripPlan trip = TravelPlanManager.getInstance().getTripPlan();
        assertEquals(Arrays.asList("Paris", "Nice"), Arrays.asList(trip.getDest().get(0).getName(), trip.getDest().get(1).getName()));

        // Paris's days open the choice of 1 to 3 days (the city's most); two are chosen and the trip replanned
        list.getChildAt(0).findViewById(R.id.planDuration).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mDialogListView);
        assertEquals(3, choices.getAdapter().getCount());
        // Position 1 of the three choices (1, 2 and 3 days) is two days, which the replanned
        // route's plan count then shows.
        choices.performItemClick(null, 1, 1);
        waitFor(() -> overview.routePlanModel.isLoaded());
        ReceiveTripplan replanned = TravelPlanManager.getInstance().getReceivedPlan();
        assertEquals("Paris", replanned.getRoute().get(1).getCname());
        assertEquals(2, replanned.getRoute().get(1).getPlan());

        // next saves the re-planned trip; its route's title backs that plan up (u024) and opens its overview
        final String utime = replanned.getUtime();
        overview.findViewById(R.id.btn_overview_update).performClick();
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        // RouteDetailAty is built from the intent the overview started, so it gets exactly the
        // extras the overview passed.
        final RouteDetailAty route = Robolectric.buildActivity(RouteDetailAty.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        // Waits until the route screen has replaced the received plan, so the title tap below acts
        // on the saved plan.
        waitFor(() -> !utime.equals(TravelPlanManager.getInstance().getReceivedPlan().getUtime()));
        route.findViewById(R.id.route_detail_title).performClick();
        waitFor(() -> shadowOf(route).peekNextStartedActivity() != null);
        assertEquals(TravelOverviewActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
    }

    /** The overview of the saved trip (its route's way there): a new plan and the nearest-first one beside it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedTripKeepsThePlanTheOverviewShows() throws Exception {
        // mode 1 with ssid set to the received plan's tid opens the overview on the trip saved
        // under that tid.
        Intent edit = new Intent().putExtra("mode", 1).putExtra("ssid", TravelPlanManager.getInstance().getReceivedPlan().getTid());
        final TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class, edit).setup().get();
        DragSortListView list = (DragSortListView) overview.findViewById(R.id.lv_overview_daily);
        drag(list, 0, 1);
        // Both conditions are awaited because the next line reads the cached trip, which is
        // separate from the loaded flag.
        waitFor(() -> overview.routePlanModel.isLoaded() && overview.routePlanModel.getCachedTrip() != null);
        // The cached nearest-first plan visits Paris first, while the shown plan from
        // TravelPlanManager visits Nice first; because they differ, the save below can show which
        // one was stored.
        assertEquals("Paris", overview.routePlanModel.getCachedTrip().getRoute().get(1).getCname());
        final ReceiveTripplan shown = TravelPlanManager.getInstance().getReceivedPlan();
        assertEquals("Nice", shown.getRoute().get(1).getCname());

        overview.findViewById(R.id.btn_overview_update).performClick();
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        assertEquals(RouteDetailAty.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        // The test expects the saved trip at index 0 of the current user's list in the server
        // store, carrying the shown plan's tid and its route with Nice first.
        JSONObject saved = server.store.trips.get(UserApplication.getInstance().getCurrentUser().getUid()).get(0);
        assertEquals(shown.getTid(), saved.getString("tid"));
        assertEquals("Nice", saved.getJSONObject("plan").getJSONArray("route").getJSONObject(1).getString("cname"));
    }
}
