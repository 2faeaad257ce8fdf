/*
 * Starts a StubServer, publishes its base URL as the system property brimelia.api.base and then
 * drives the launcher twice under Robolectric. The first launch is as installed. The second comes
 * after a guest session has been fetched through the app's own API client and made the current
 * user. The intent the second launch starts is replayed to build the home screen, which is polled
 * until its trip list has answered. For each screen the visible texts are printed depth-first, and
 * its decor view is drawn into an ARGB bitmap that is saved as a PNG under target.
 */
package com.brimelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;

import com.brimelia.activity.HomeActivity;
import com.brimelia.activity.StartActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.uitls.DeviceUtils;
import com.brimelia.user.entity.BrimeliaUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The README's start: the server stand-in on loopback, then what Android would run, in
 * Robolectric: the application (UserApplication), the launcher (StartActivity) and, for a guest
 * session the server hands out, the home screen that the start opens (HomeActivity). Each screen's
 * texts are printed and a PNG of it is written to target/start-*.png.
 * Run it with: mvn -B -q -ntp test -Dtest=StartApp (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Set by startServer before the test runs and stopped by stopServer after it; the test reads
     * it only to print its base URL.
     */
    private static StubServer server;

    /**
     * Lets the class run without Maven: JUnitCore runs it, every failure's stack trace is printed,
     * and the process exits with 0 only when every test passed, otherwise 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, so the address actually in use is read back through baseUrl rather
        // than fixed here.
        server = StubServer.start(0);
        // Set once for the whole class, before any activity is built, so every launch in the test
        // sees the same base.
        System.setProperty("brimelia.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Advances the paused main looper's clock by the given virtual time and runs every task that
     * falls due within it. It does not sleep the real thread, which is why the polling loops also
     * call Thread.sleep.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void start() throws Exception {
        // Asking for the instance here shows which application class Robolectric built for the
        // run.
        System.out.println("application: " + UserApplication.getInstance().getClass().getName()
                + ", server stand-in at " + server.baseUrl());
        // the device's id, as a phone has one (Robolectric's default device gives none)
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("robolectric-start");
        // setup runs create, start and resume on the launcher.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Four seconds of looper time is the same span StartActivityTest allows for the launcher's
        // delayed work, so the screen is captured after it.
        idle(4000);
        show("StartActivity", start);

        // A guest session from the server, logged in as the settings page logs one in.
        GuestLoginQuery query = new GuestLoginQuery();
        // The IMEI is read from the launcher's context, so it is the device id set just above.
        query.setImei(DeviceUtils.getImei(start));
        // The callback only sets the current user, from the JSON body parsed as a BrimeliaUser; an
        // error is just printed, and the loop below then runs out its rounds.
        ApiManager.getClient().newRequest(query).enqueue(String.class, new ApiCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Exception e) {
                System.out.println("guest login failed: " + e);
            }

            @Override
            public void onSuccess(String data) {
                UserApplication.getInstance().setCurrentUser(JsonUtils.parseObject(data, BrimeliaUser.class));
            }
        });
        // Up to 100 rounds, each with 50 ms of real sleep and 10 ms of looper time, which is about
        // five seconds in all. The loop ends early once isLoggedIn turns true, and it ends
        // silently when the rounds run out.
        for (int i = 0; i < 100 && !UserApplication.getInstance().isLoggedIn(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        System.out.println("logged in as guest " + UserApplication.getInstance().getCurrentUser().getUid());

        // A fresh launcher, now built while a user is logged in, so its choice of next screen
        // differs from the first launch.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(4000);
        // getNextStartedActivity removes the intent from the shadow's queue and returns null if
        // nothing was started. The print covers null, but the build below takes the intent as is.
        Intent next = shadowOf(again).getNextStartedActivity();
        System.out.println("StartActivity opens " + (next == null ? "nothing" : next.getComponent().getClassName()));
        // Built from the launcher's own intent, so the home screen receives exactly the extras the
        // launcher chose.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Up to 600 rounds of 50 ms of sleep, about thirty seconds of real time, until tripsShown
        // reports that the list has answered.
        for (int i = 0; i < 600 && !tripsShown(home); i++) {
            Thread.sleep(50);
            idle(10);
        }
        show("HomeActivity", home);
    }

    /** The home's trip list has its answer: its empty text or a trip's page shows. */
    private static boolean tripsShown(HomeActivity home) {
        View empty = home.findViewById(R.id.user_travel_empty);
        ViewPager pager = (ViewPager) home.findViewById(R.id.user_travel_pager);
        // False while the empty view is missing, so the caller keeps polling. The pager's adapter
        // is read only when the empty view exists but is not visible, because || stops at a
        // visible empty text.
        return empty != null && (empty.getVisibility() == View.VISIBLE || pager.getAdapter().getCount() > 0);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        printTexts(root);
        // A decor view that was never laid out reports 0, and createBitmap needs positive sizes,
        // so 480 by 800 pixels is used for each missing side.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With the class's NATIVE graphics mode the draw puts real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the working directory; that directory
        // has to exist, since FileOutputStream does not create it.
        File file = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen written to " + file.getPath() + ")");
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone cuts off its whole subtree, so a visible child of a
        // hidden parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are printed; empty or
        // null texts are skipped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        // Children are visited in index order, which is the order the texts appear in the output.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
