/*
 * Points the app's API client at a StubServer by setting the brimelia.api.base system property and
 * clearing ApiManager's static client, so the next getClient() builds one that reads the property.
 * Once that is done, signIn opens a session in the server's store and installs it on the client
 * and the application. planTrip uses signIn and then requests a plan. waitFor, pullDown and tap
 * drive Robolectric's main looper while background requests finish, and shoot draws a view tree
 * into a PNG file.
 */
package com.brimelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import co.brimelia.api.ApiManager;
import co.brimelia.api.okhttp.UserCredentials;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.user.entity.BrimeliaUser;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Test helper: a server stand-in of the test class's own with the app's API client made anew for
 * it, a signed-in user of it with a trip planned on it, and waiting on the main looper for answers.
 */
public final class StandIn {

    /**
     * Holds only static helpers.
     */
    private StandIn() {
    }

    /** Starts a stand-in on a free loopback port and points the app at it. */
    public static StubServer start() throws Exception {
        // Port 0 lets the server pick any free port, and baseUrl() reports the one chosen.
        StubServer server = StubServer.start(0);
        System.setProperty("brimelia.api.base", server.baseUrl());
        // Must follow the property, or a client made earlier keeps the old base.
        forgetApiClient();
        return server;
    }

    /** The one stand-in the tests may share (see StubServer.shared()), the app pointed at it again. */
    public static StubServer shared() throws Exception {
        StubServer server = StubServer.shared();
        System.setProperty("brimelia.api.base", server.baseUrl());
        forgetApiClient();
        return server;
    }

    /**
     * Clearing both the property and the client keeps later tests from reaching a stopped server.
     */
    public static void stop(StubServer server) throws Exception {
        server.stop();
        System.clearProperty("brimelia.api.base");
        forgetApiClient();
    }

    /** The API client keeps the base URL it was made with; the next one reads the property again. */
    private static void forgetApiClient() throws Exception {
        // Reflection on the static field named client; setting it to null is all that forces a
        // rebuild.
        Field client = ApiManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
    }

    /**
     * The stand-in's account (its uid, nickname, email, mobile and login mode) signed in as the
     * app's user, with a session of the stand-in; gives the user.
     */
    public static BrimeliaUser signIn(StubServer server, JSONObject account) {
        String uid = account.getString("uid");
        // The store issues the token, so the server will accept this uid's requests.
        String token = server.store.openSession(uid);
        // Installed on the current client; a later forgetApiClient discards this session, so
        // signIn has to run after the server is chosen.
        ApiManager.getClient().setSession(new UserCredentials(token, uid));
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setNickname(account.getString("nickname"));
        // Accounts without an email get an empty string; the other fields are read as they are,
        // missing or not.
        user.setEmail(account.containsKey("email") ? account.getString("email") : "");
        user.setMobile(account.getString("mobile"));
        user.setCurLoginMode(account.getString("curLoginMode"));
        user.setToken(token);
        UserApplication.getInstance().setCurrentUser(user);
        return user;
    }

    /**
     * A new account of the stand-in, signed in, with a trip Beijing - the given cities - Beijing of
     * the given days from 20 days on, planned as the app plans a new trip (the plan sent and the
     * trip received); returns its uid.
     */
    public static String planTrip(StubServer server, int days, Dest... dests) throws Exception {
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        // The account carries only its uid, so signIn sets the other user fields from absent keys.
        account.put("uid", uid);
        server.store.accounts.put(uid, account);
        signIn(server, account);
        TripPlan plan = new TripPlan();
        plan.setFrom("20001");
        plan.setTo("20001");
        plan.setDest(new ArrayList<>(Arrays.asList(dests)));
        Calendar c = Calendar.getInstance();
        // Start is 20 days after now and the end is days further on; for example, days 4 ends 24
        // days from now.
        c.add(Calendar.DATE, 20);
        Date start = c.getTime();
        c.add(Calendar.DATE, days);
        plan.setTravelDate(start, c.getTime());
        // Runs the plan request synchronously and keeps the received plan in the manager, with the
        // sent plan attached as well.
        TravelPlanManager.fromReceivedPlan(ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class))
                .setTripPlan(plan);
        return uid;
    }

    /** Runs the main looper until done holds; fails after 60 s (a loaded machine is slow) with the last toast shown. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        // done is checked before any sleep, so a condition already true costs nothing; the sleep
        // gives network threads time to post their answers to the looper.
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // done is called once more after the loop, so a condition that turns true right at the
        // deadline still passes.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    /**
     * A finger's pull down the window from the top of the view, then the main looper's tasks one at
     * a time, its clock a frame on with each (a pulled frame scrolls back by the clock), until done holds
     * and the frame is back.
     */
    public static void pullDown(View view, Callable<Boolean> done) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Offsets below the view's top, one event every 20 ms; the last two are equal, so the
        // finger lifts where it stopped.
        int[] ys = {10, 200, 400, 600, 800, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0] + 10, at[1] + ys[i], 0));
        }
        long end = System.currentTimeMillis() + 60000;
        // Stops only when done holds and the looper has no task left, with the clock moved 16 ms
        // before each task so time-driven scrolling advances.
        while ((!done.call() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    /**
     * A finger's tap at the middle of the view's place on its window, given to the window's root as
     * a device gives it, then the main looper's tasks; fails where the view shows no area to tap.
     * It comes 200 ms after the one before, as a user's does (the app's screens drop a touch that
     * comes within 160 ms of the last, by the real clock).
     */
    public static void tap(View view) {
        // A hidden or zero-sized view would take the touch nowhere, so the tap fails early
        // instead.
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates, the space the root view dispatches in.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point, 50 ms later by the event clock, so the pair reads as a single tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into target/screens/name.png, to look at. */
    public static void shoot(Activity activity, String name) throws Exception {
        shoot(activity.getWindow().getDecorView(), name);
    }

    /** Draws the dialog's window into target/screens/name.png, to look at. */
    public static void shoot(Dialog dialog, String name) throws Exception {
        shoot(dialog.getWindow().getDecorView(), name);
    }

    private static void shoot(View root, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still
        // gets a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates the screens folder on first use; the stream is closed even when compress fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
