/*
 * Robolectric tests of the trip list that HomeActivity shows in its home_content container, run
 * against the class-wide StubServer. Setup stores one saved trip for a user, builds the home
 * screen and waits until both the adapter and the pager hold that single trip. Each test then acts
 * on views inside the pager and waits for an adapter count, a started activity or a toast. The
 * trips field is the list the server store keeps for that user, and the tests rely on edits to it
 * (clearing it, adding a copy) showing up in the server's next answer.
 */
package co.brimelia.ui.user;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.cache.impl.UserAllTravelCache;
import co.brimelia.api.cache.impl.UserInfoCache;
import co.brimelia.api.query.GetLastestInfoQuery;
import co.brimelia.api.query.UserAllTravelListQuery;
import co.brimelia.ui.order.OrderCreateTest;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.travel.TravelPlanManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * My trips, the pager the home screen opens on: the user's saved trips (u026), opening one (u021),
 * deleting one after the confirmation, and the refresh each time the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTravelListFgTest {

    /**
     * Taken once per class from StandIn.shared() and not stopped in this class.
     */
    private static StubServer server;
    private List<JSONObject> trips;
    private ActivityController<HomeActivity> controller;
    private UserTravelListFg page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** A user whose planned trip is saved, and the home screen showing it. */
    @Before
    public void homeWithSavedTrip() throws Exception {
        // userWithPlannedTrip gives the user whose trips listOf returns; the same list object is
        // kept so later edits to it reach the server's data.
        trips = server.store.listOf(server.store.trips, OrderCreateTest.userWithPlannedTrip(server));
        // Flags the planned trip as saved before the screen is built, so the screen's first
        // request for the list already finds it.
        trips.get(0).put("saved", true);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // If a fragment other than the trip page sits in home_content, this cast throws
        // ClassCastException.
        page = (UserTravelListFg) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_content);
        // Both counts are needed: the adapter can hold the trip before the pager has built the
        // page whose views the tests look up.
        waitFor(() -> page.travelAdapter.getCount() == 1 && page.viewPager.getChildCount() == 1);
    }

    @Test
    public void homeListsTheSavedTrip() {
        assertEquals(1, page.travelAdapter.getCount());
        // The page's title must match the plan TravelPlanManager holds for this trip.
        assertEquals(TravelPlanManager.getInstance().getReceivedPlan().getSummary().getTitle(),
                ((TextView) page.viewPager.findViewById(R.id.user_travel_title)).getText().toString());
    }

    @Test
    public void aTapOnTheTripOpensItsRoute() throws Exception {
        // Clears the manager first, so the trip id checked at the end can only have been set by
        // the tap.
        TravelPlanManager.resetInstance();
        ((ListView) page.viewPager.findViewById(R.id.user_travel_cities)).performItemClick(null, 0, 0);
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity to take
        // below.
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RouteDetailAty.class.getName(), opened.getComponent().getClassName());
        // The tid the server stored for the trip is the one handed to the manager.
        assertEquals(trips.get(0).getString("tid"), TravelPlanManager.getInstance().getTripId());
    }

    /** (The delete request's type is blank, so the stand-in takes it for opening the trip and keeps it.) */
    @Test
    public void deleteAfterTheConfirmationRemovesTheTrip() throws Exception {
        // Delete only opens the confirmation dialog; the trip goes only after its positive button.
        page.viewPager.findViewById(R.id.user_travel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        waitFor(() -> page.travelAdapter.getCount() == 0);

        assertEquals(0, page.travelAdapter.getCount());
    }

    @Test
    public void aTripDeletedElsewhereDoesNotOpen() throws Exception {
        // Empties the server's list while the pager still shows the trip, so the open request asks
        // for a trip the server no longer has.
        trips.clear();
        ((ListView) page.viewPager.findViewById(R.id.user_travel_cities)).performItemClick(null, 0, 0);
        // tripRequest back at null marks the open request as finished, whatever its answer was.
        waitFor(() -> page.tripRequest == null);

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // No route screen was started, and the toast carries the server's error text.
        assertEquals("request params invalid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showingThePageAgainRefreshesTheTrips() throws Exception {
        // A copy with a fresh id from the store makes a second, distinct trip for the same user.
        JSONObject second = (JSONObject) trips.get(0).clone();
        second.put("tid", server.store.newId());
        trips.add(second);
        // Pausing and resuming shows the page again, which requests the list anew; the copy lands
        // at index 1.
        controller.pause().resume();
        waitFor(() -> page.travelAdapter.getCount() == 2);

        assertEquals(second.getString("tid"), page.travelAdapter.getTravel(1).id);
    }

    /** The trips' cached answer stays apart from another query's cached for the same user. */
    @Test
    public void anotherQuerysCachedAnswerIsNotTakenForTheTrips() {
        // Writes an answer for a different query into the user info cache; the trip cache must
        // still not return that "{}" for its own query.
        new UserInfoCache().put(new GetLastestInfoQuery(), "{}");
        assertNotEquals("{}", new UserAllTravelCache().get(new UserAllTravelListQuery()));
    }
}
