/*
 * Exercises the new-trip flow of CreateRoutePlanActivity against its own StubServer, started once
 * for the class and stopped afterwards. Before each test a guest logs in through the app's API
 * client and the configuration is waited for. The pickers are never really opened: answer() pops
 * the intent the screen just started and feeds a RESULT_OK result back with the picked data, and
 * newTripTo does this for the destination picker. Tests then check the step after next, the
 * preference screen's save, the plan TravelPlanManager receives, and the overview and city pickers
 * built from the captured intents.
 */
package co.brimelia.ui.routeplan.create;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;
import co.brimelia.business.routeplan.session.data.RoutePlanSession;
import co.brimelia.ui.routeplan.SelectCities;
import co.brimelia.ui.routeplan.SelectDestActivity;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.ConfigModel;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.preference.ChooseCityActivity;
import com.brimelia.travel.preference.ChooseStartCityAty;
import com.brimelia.travel.preference.CityItem;
import com.brimelia.travel.preference.PreferenceSetActivity;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.widget.NumberSwicher;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import stub.server.StubServer;

/**
 * A new trip from its first screen: the start and return city, the destinations and the dates
 * come back from their pickers, next opens the preferences, whose rows are chosen by a tap and
 * whose save plans the trip (c001) and opens the overview. Next without a destination stays with the message the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRoutePlanActivityTest {
    /**
     * Started and stopped with this class rather than shared, so trips stored by these tests stay
     * in it.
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
    public void logIn() throws Exception {
        // A guest of the stand-in, logged in as the app logs one in; then the configuration loads.
        GuestLoginQuery guest = new GuestLoginQuery();
        // The guest query is run through the same API client the app uses, and the returned user
        // JSON is parsed and set as the current user.
        guest.setImei("create-route-plan-test");
        String user = ApiManager.getClient().newRequest(guest).execute(String.class);
        UserApplication.getInstance().setCurrentUser(JsonUtils.parseObject(user, BrimeliaUser.class));
        // Configuration loads after login; tests start only once ConfigModel has data.
        waitFor(() -> ConfigModel.getInstance().getData() != null);
    }

    private static void answer(Activity screen, Intent data) {
        // Pops the last started intent and answers it, so each call replies to the picker opened
        // by the click just before it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    @Test
    public void plansTheTripAndOpensTheOverview() throws Exception {
        final CreateRoutePlanActivity create = Robolectric.buildActivity(CreateRoutePlanActivity.class).setup().get();
        create.findViewById(R.id.create_from_city).performClick();
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(create).peekNextStartedActivity().getComponent().getClassName());
        // Start and return both get city id 20001, which the start row later shows as Beijing.
        answer(create, new Intent().putExtra("cityId", "20001"));
        create.findViewById(R.id.create_to_city).performClick();
        answer(create, new Intent().putExtra("cityId", "20001"));
        create.findViewById(R.id.create_dests).performClick();
        assertEquals(SelectDestActivity.class.getName(), shadowOf(create).peekNextStartedActivity().getComponent().getClassName());
        SelectCities cities = new SelectCities();
        // The two destinations are given in this order; the planned route below visits them in
        // another.
        cities.setCityList(new ArrayList<>(Arrays.asList(new Dest("2001", "Paris"), new Dest("3001", "Rome"))));
        answer(create, new Intent().putExtra("selectCities", cities));
        create.findViewById(R.id.create_dates).performClick();
        // The trip starts 20 days from today and ends 7 days after that; both go back as Date
        // extras.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, 7);
        answer(create, new Intent().putExtra("start", start).putExtra("end", c.getTime()));
        assertEquals("Beijing", ((TextView) create.findViewById(R.id.create_from_city)).getText().toString());

        // With cities, destinations and dates set, next opens the preference screen instead of
        // showing a message.
        create.findViewById(R.id.create_next).performClick();
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(PreferenceSetActivity.class.getName(), next.getComponent().getClassName());
        final PreferenceSetActivity prefer = Robolectric.buildActivity(PreferenceSetActivity.class, next).setup().get();
        // the bus and the morning flights are chosen by their rows
        StandIn.tap(prefer.findViewById(R.id.ll_g_bus));
        View morning = prefer.findViewById(R.id.ll_f_morning);
        morning.requestRectangleOnScreen(new Rect(0, 0, morning.getWidth(), morning.getHeight()), true); // scrolled to
        StandIn.tap(morning);
        // Save writes the choices into RoutePlanSession at once, so they are asserted before
        // waiting for the plan.
        prefer.findViewById(R.id.btn_pref_save).performClick();
        assertTrue(RoutePlanSession.getInstance().getPreference().getGlobal().isContainsMode("bus"));
        assertTrue(RoutePlanSession.getInstance().getPreference().getFlight().isContainsTime(1));
        // The overview is started once the planning answer is back, so the test waits for that
        // start.
        waitFor(() -> shadowOf(prefer).peekNextStartedActivity() != null);
        Intent overviewIntent = shadowOf(prefer).getNextStartedActivity();
        assertEquals(TravelOverviewActivity.class.getName(), overviewIntent.getComponent().getClassName());
        // The stand-in visits the unordered cities nearest first.
        ReceiveTripplan plan = TravelPlanManager.getInstance().getReceivedPlan();
        // The route has four stops: the start, the two destinations and the return.
        assertEquals(Arrays.asList("Beijing", "Rome", "Paris", "Beijing"), Arrays.asList(plan.getRoute().get(0).getCname(),
                plan.getRoute().get(1).getCname(), plan.getRoute().get(2).getCname(), plan.getRoute().get(3).getCname()));

        // The overview shows the plan; leaving it with "save" saves the trip (u022) and goes home.
        final TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class, overviewIntent).setup().get();
        assertEquals("Beijing", ((TextView) overview.findViewById(R.id.text_overview_from)).getText().toString());
        // Back from the overview asks with a dialog, and its positive button saves the trip and
        // goes home.
        overview.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(overview).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
        String uid = UserApplication.getInstance().getCurrentUser().getUid();
        // The saved flag is read from the first stored trip of the logged-in user.
        assertEquals(Boolean.TRUE, server.store.listOf(server.store.trips, uid).get(0).getBoolean("saved"));
    }

    /** No start or return city chosen: both rows read the default, Beijing, and the trip is planned from it. */
    @Test
    public void plansANewTripFromTheDefaultCity() throws Exception {
        // Only destinations are given, so both city rows keep their default.
        CreateRoutePlanActivity create = newTripTo(new Dest("2001", "Paris"), new Dest("2002", "Nice"));
        assertEquals("Beijing", ((TextView) create.findViewById(R.id.create_from_city)).getText().toString());
        assertEquals("Beijing", ((TextView) create.findViewById(R.id.create_to_city)).getText().toString());
        create.findViewById(R.id.create_next).performClick();
        final PreferenceSetActivity prefer = Robolectric.buildActivity(PreferenceSetActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        // Save is clicked with no preference chosen.
        prefer.findViewById(R.id.btn_pref_save).performClick();
        waitFor(() -> shadowOf(prefer).peekNextStartedActivity() != null);
        ReceiveTripplan plan = TravelPlanManager.getInstance().getReceivedPlan();
        assertEquals("Beijing", plan.getRoute().get(0).getCname());
        assertEquals("Beijing", plan.getRoute().get(plan.getRoute().size() - 1).getCname());
        TravelOverviewActivity overview = Robolectric.buildActivity(TravelOverviewActivity.class,
                shadowOf(prefer).getNextStartedActivity()).setup().get();
        // The overview's destination row also reads the default return city.
        assertEquals("Beijing", ((TextView) overview.findViewById(R.id.text_overview_to)).getText().toString());
        // the plan's time in transit (trafficTimePer): 1724 minutes of legs over the default 3 days
        assertEquals(40, ((NumberSwicher) overview.findViewById(R.id.text_traffic_per)).getNumber());
    }

    /** Taps the row of the city with this id in the start/return city list. */
    private static void tapCity(ChooseCityActivity picker, String cityId) {
        // Only rows of type 0 are matched, so other row types with the same city id are skipped;
        // if no row matches, the AssertionError names the id.
        ListView list = (ListView) picker.findViewById(R.id.cityList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CityItem item = (CityItem) list.getAdapter().getItem(i);
            if (item.getType() == 0 && cityId.equals(item.getCityId())) {
                // performItemClick with a null view still runs the list's item click listener with
                // this position and id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row of city " + cityId);
    }

    /** The new-trip screen with these destinations back from its destination picker. */
    public static CreateRoutePlanActivity newTripTo(Dest... dests) {
        // Shared with other tests; it returns the screen with the destination result already
        // applied.
        CreateRoutePlanActivity create = Robolectric.buildActivity(CreateRoutePlanActivity.class).setup().get();
        create.findViewById(R.id.create_dests).performClick();
        SelectCities cities = new SelectCities();
        cities.setCityList(new ArrayList<>(Arrays.asList(dests)));
        answer(create, new Intent().putExtra("selectCities", cities));
        return create;
    }

    @Test
    public void theStartCityIsChosenFromTheListButNotADestination() throws Exception {
        CreateRoutePlanActivity create = newTripTo(new Dest("1002", "Shanghai"));
        create.findViewById(R.id.create_from_city).performClick();
        // The intent is kept so the picker's result can be delivered back for this same request.
        Intent open = shadowOf(create).getNextStartedActivity();
        ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, open).setup().get();

        // Shanghai is already a destination, so choosing it as the start city brings up a refusal
        // dialog and the picker stays open.
        tapCity(picker, "1002");
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(picker.getString(R.string.city_already_in_route),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertFalse(picker.isFinishing());

        // The dialog is closed first; choosing Beijing's id then finishes the picker.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tapCity(picker, "20001");
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result intent to the new-trip screen, which then shows
        // the chosen city.
        shadowOf(create).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Beijing", ((TextView) create.findViewById(R.id.create_from_city)).getText().toString());
    }

    /** With a location, the picker's top row shows the city found there (l001), and a tap on the row confirms it. */
    @Test
    public void theLocatedCityRowConfirms() throws Exception {
        // Permission and an enabled GPS provider are set before the screen opens, and the fix is
        // simulated only once the picker is up, so a location listener it registers can receive
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CreateRoutePlanActivity create = newTripTo(new Dest("2002", "Nice"));
        create.findViewById(R.id.create_from_city).performClick();
        final ChooseCityActivity picker = Robolectric.buildActivity(ChooseCityActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        shadowOf(locations).simulateLocation(paris);
        // Waits until the top row is filled with the city the location lookup returned.
        waitFor(() -> "Paris".equals(((TextView) picker.findViewById(R.id.txt_city)).getText().toString()));
        StandIn.tap(picker.findViewById(R.id.confirm_layout));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    /** The second start-city screen (nothing starts it), with the extras the new trip gives its picker. */
    @Test
    public void theOlderStartCityScreenReturnsTheCityButNotADestination() throws Exception {
        SelectCities cities = new SelectCities();
        cities.setCityList(new ArrayList<>(Arrays.asList(new Dest("1002", "Shanghai"))));
        // The extras are named as this picker reads them: from set to true and SelectCities with a
        // capital S, unlike the key the new-trip screen's destination answer uses.
        Intent open = new Intent().putExtra("from", true).putExtra("SelectCities", cities);
        ChooseStartCityAty picker = Robolectric.buildActivity(ChooseStartCityAty.class, open).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.list_city);
        // row 0 is the located city; Beijing and Shanghai follow
        list.performItemClick(null, 2, 2);
        assertFalse(picker.isFinishing());
        assertEquals("暂时不支持出发城市与目的地城市为相同城市,请修改", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // Position 1 is Beijing, and its result carries city id 20001.
        list.performItemClick(null, 1, 1);
        assertEquals("20001", shadowOf(picker).getResultIntent().getStringExtra("cityId"));
    }

    @Test
    public void nextWithoutADestinationShowsTheMessage() {
        CreateRoutePlanActivity create = Robolectric.buildActivity(CreateRoutePlanActivity.class).setup().get();
        // Next is clicked with nothing chosen.
        create.findViewById(R.id.create_next).performClick();
        // Nothing was started; the screen only shows the no-destination toast.
        assertNull(shadowOf(create).getNextStartedActivity());
        assertEquals(create.getString(R.string.trip_dest_nosel), ShadowToast.getTextOfLatestToast());
    }
}
