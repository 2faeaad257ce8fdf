/*
 * Sends a TripPlan straight through the API client to a StubServer that this class starts itself,
 * then checks the planned route and the refusal of an empty trip. startServer points the
 * brimelia.api.base property at that server and clears the client, so the next getClient builds
 * one for it. logIn then gives each test a new account and session on that client, and
 * tripFromBeijing builds the request both tests send.
 */
package com.brimelia.travel.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import co.brimelia.api.ApiManager;
import co.brimelia.api.exception.ApiException;
import co.brimelia.api.okhttp.UserCredentials;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.global.Route;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stub.server.StubServer;

/**
 * Planning a trip with the plan request the preference screen sends (a TripPlan, type c001): the
 * start city, two destinations, the dates and a hotel preference come back as a route that starts
 * and ends at home, gives the cities the trip's days and books hotels of the preferred stars. A
 * trip without a destination is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlanTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("brimelia.api.base", server.baseUrl());
        // The API client keeps the base URL it was made with; an earlier test class may have made it
        // for a server of its own, so it is made anew for this one.
        java.lang.reflect.Field client = ApiManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // The field is static, hence null as the target object.
        client.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so later classes do not inherit this server's address.
        System.clearProperty("brimelia.api.base");
    }

    @Before
    public void logIn() {
        // A new uid for each test, so the trips stored under it come from that test alone.
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        server.store.accounts.put(uid, account);
        // Sets the session on the shared client, whose uid the first test later reads back to find
        // the stored trip.
        ApiManager.getClient().setSession(new UserCredentials(server.store.openSession(uid), uid));
    }

    private static TripPlan tripFromBeijing(List<Dest> dests) {
        TripPlan plan = new TripPlan();
        plan.setFrom("20001");
        plan.setTo("20001");
        plan.setDest(dests);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        // The end is 8 days after the start, and the plan counts both ends, so getDur gives 9.
        c.add(Calendar.DATE, 8);
        plan.setTravelDate(start, c.getTime());
        // Four stars is the hotel preference, which the test expects on every city's first hotel.
        plan.getPrefer().getHotel().getStar().add(4);
        return plan;
    }

    @Test
    public void planRequestGivesARouteThroughTheChosenCities() throws Exception {
        TripPlan plan = tripFromBeijing(new ArrayList<>(Arrays.asList(new Dest("3001", "Rome"), new Dest("2001", "Paris"))));
        assertEquals(9, plan.getDur().intValue());

        ReceiveTripplan trip = ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class);

        List<Route> route = trip.getRoute();
        // Four stops: Beijing, the two destinations, and Beijing again.
        assertEquals(4, route.size());
        assertEquals("Beijing", route.get(0).getCname());
        assertEquals("Beijing", route.get(3).getCname());
        // The two cities' planned days add up to 8, one fewer than the trip's 9 days.
        assertEquals(8, route.get(1).getPlan() + route.get(2).getPlan());
        for (Route stop : route.subList(1, 3)) {
            assertEquals(4, stop.getHotel().get(0).getStar().intValue());
        }
        assertEquals(9, trip.getSummary().getDur().intValue());
        assertTrue(trip.getSummary().getTitle().contains("Rome"));
        assertEquals(trip.getTid(), server.store.trips.get(ApiManager.getClient().getSession().getUid()).get(0).getString("tid"));
    }

    @Test
    public void tripWithoutDestinationIsRefused() throws Exception {
        try {
            ApiManager.getClient().newRequest(tripFromBeijing(new ArrayList<Dest>())).execute(ReceiveTripplan.class);
            fail("a trip without a destination was planned");
        } catch (ApiException e) {
            // The server's message arrives in the ApiException's error info.
            assertEquals("no destination", e.getApiError().info);
        }
    }
}
