package com.brimelia.route.hotel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.okhttp.UserCredentials;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.user.entity.BrimeliaUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * The hotels of Paris in a trip Beijing - Paris - Beijing, as the route screen opens them (ridx 1):
 * the city's hotels, best rated first, then sorted by price.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelChoiceTest {
    private static StubServer server;
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("brimelia.api.base", server.baseUrl());
        java.lang.reflect.Field client = ApiManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("brimelia.api.base");
    }

    @Before
    public void planTrip() throws Exception {
        uid = planTrip(server, 3, new Dest("2001", "Paris"));
    }

    /** A signed-in user of the stand-in with a trip Beijing - the given cities - Beijing of the given days, received as the route screens have it; returns the uid. */
    public static String planTrip(StubServer server, int days, Dest... dests) throws Exception {
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        server.store.accounts.put(uid, account);
        String token = server.store.openSession(uid);
        ApiManager.getClient().setSession(new UserCredentials(token, uid));
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setToken(token);
        UserApplication.getInstance().setCurrentUser(user);
        TripPlan plan = new TripPlan();
        plan.setFrom("1001");
        plan.setTo("1001");
        plan.setDest(new ArrayList<>(Arrays.asList(dests)));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, days);
        plan.setTravelDate(start, c.getTime());
        ReceiveTripplan trip = ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class);
        TravelPlanManager.getInstance().setReceivedPlan(trip);
        return uid;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The route screen's hotel entry of Paris (ridx 1, mode 0), once the hotels are listed. */
    static HotelActivity openHotels() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelActivity.startForResult(host, 1, 303, 0);
        final HotelActivity list = Robolectric.buildActivity(HotelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2);
        return list;
    }

    @Test
    public void hotelsAreListedBestRatedFirstAndSortedByPrice() throws Exception {
        final HotelActivity list = openHotels();
        assertEquals("Hotel Seine", list.hotelAdapter.hotels.get(0).getName());

        list.findViewById(R.id.hotel_tab_sort_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sorts = (ListView) list.sortFragment.getView().findViewById(R.id.sort_poi_list);
        // "Price from low to high"
        sorts.performItemClick(sorts.getChildAt(1), 1, 1);
        waitFor(() -> list.hotelAdapter.getHotelCount() == 2
                && "Montmartre Inn".equals(list.hotelAdapter.hotels.get(0).getName()));
        assertEquals("Montmartre Inn", list.hotelAdapter.hotels.get(0).getName());
    }

    @Test
    public void theStarFilterKeepsTheHotelsOfTheStarsChosen() throws Exception {
        final HotelActivity list = openHotels();
        list.findViewById(R.id.hotel_tab_screening_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View panel = list.typePriceFragment.getView();
        // "Three stars"
        panel.findViewById(R.id.type_budget).performClick();
        panel.findViewById(R.id.option_finish_btn).performClick();
        waitFor(() -> list.hotelAdapter.getHotelCount() == 1);
        assertEquals(1, list.hotelAdapter.getHotelCount());
        assertEquals("Montmartre Inn", list.hotelAdapter.hotels.get(0).getName());
    }
}
