package com.brimelia.route.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Optimising a trip Beijing - Paris - Nice - Beijing: the animation screen asks the server for a
 * plan and hands it back, and the plan chooser keeps it or the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanOptimisingTest {
    private static StubServer server;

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
        plan.setDest(new ArrayList<>(Arrays.asList(new Dest("2002", "Nice"), new Dest("2001", "Paris"))));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, 5);
        plan.setTravelDate(start, c.getTime());
        ReceiveTripplan trip = ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class);
        TravelPlanManager.getInstance().setTripPlan(plan);
        TravelPlanManager.getInstance().setReceivedPlan(trip);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The animation screen, run until it hands its plan back under "youhua". */
    static ReceiveTripplan optimise() throws Exception {
        final OptimizedAnimActivity anim = Robolectric.buildActivity(OptimizedAnimActivity.class).setup().get();
        waitFor(() -> anim.checkBoxOne.isChecked());
        // two destinations: both of their orders were weighed
        assertTrue(anim.statusText.getText().toString(), anim.statusText.getText().toString().contains(">2<")
                || anim.statusText.getText().toString().contains("2种"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(anim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(anim).getResultCode());
        return (ReceiveTripplan) shadowOf(anim).getResultIntent().getSerializableExtra("youhua");
    }

    static SelectPlanActivity choose(ReceiveTripplan offered) {
        Intent intent = new Intent().putExtra("receive", offered);
        return Robolectric.buildActivity(SelectPlanActivity.class, intent).setup().get();
    }

    @Test
    public void theOptimisedPlanIsOfferedAndKept() throws Exception {
        ReceiveTripplan current = TravelPlanManager.getInstance().getReceivedPlan();
        ReceiveTripplan offered = optimise();
        assertEquals("Paris", offered.getRoute().get(1).getCname());
        assertNotEquals(current.getTid(), offered.getTid());

        SelectPlanActivity chooser = choose(offered);
        assertEquals("\uffe5" + (int) current.getSummary().getAvgCost() + chooser.getString(R.string.hotel_price_unit),
                ((TextView) chooser.findViewById(R.id.oldprice)).getText().toString());
        chooser.findViewById(R.id.keepnew).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(offered.getTid(), TravelPlanManager.getInstance().getReceivedPlan().getTid());
    }

    @Test
    public void keepingTheCurrentPlanChangesNothing() throws Exception {
        ReceiveTripplan current = TravelPlanManager.getInstance().getReceivedPlan();
        SelectPlanActivity chooser = choose(optimise());
        chooser.findViewById(R.id.keepold).performClick();
        assertTrue(chooser.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(current.getTid(), TravelPlanManager.getInstance().getReceivedPlan().getTid());
    }
}
