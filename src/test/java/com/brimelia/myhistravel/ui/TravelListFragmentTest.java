/*
 * Opens the home screen's first menu row, the trip history, against the shared stub server. Before
 * each test, a new account with an email login mode is put in the server's store and made the
 * current user through a fresh session. The first test checks the empty page, that its cover image
 * loads without FastBlur output on standard error, and that the list is empty with no further
 * page. The second signs in as a guest through the API client and follows the new-trip button to
 * the new-trip screen.
 */
package com.brimelia.myhistravel.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.GuestLoginQuery;
import co.brimelia.ui.routeplan.create.CreateRoutePlanActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import stub.server.StubServer;

/**
 * The trip history, which the home screen's menu row "my trips" opens: the saved trips asked from
 * the server page by page. (A listed trip's row formats its dates with a blank pattern, so only an
 * empty list can be shown.) Its "new trip" opens the new-trip screen for a user the stand-in signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelListFragmentTest {

    private static StubServer server;
    /**
     * The uid of the account made before each test.
     */
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Before
    public void loggedInUser() throws Exception {
        uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("nickname", "Hal");
        // The stored account and the app's user carry the same login mode.
        account.put("curLoginMode", "email");
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setCurLoginMode("email");
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
    }

    @Test
    public void withoutSavedTripsTheEmptyPageShows() throws Exception {
        // Standard error is captured while the page loads, so any output naming FastBlur can be
        // checked afterwards.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 0, 0);
        // Idling the main looper lets the menu's fragment change complete before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final View empty = home.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        final ImageView cover = (ImageView) home.findViewById(R.id.travel_cover_image);
        // The cover counts as loaded once the image cache holds something and no URI is still
        // loading for that view; only then is standard error read.
        waitFor(() -> !ImageLoader.getInstance().getMemoryCache().keys().isEmpty()
                && ImageLoader.getInstance().getLoadingUriForView(cover) == null);
        // The original stream is put back before the assertions run.
        System.setErr(err);
        assertFalse(errors.toString(), errors.toString().contains("FastBlur"));

        assertEquals(View.VISIBLE, empty.getVisibility());
        TravelListFragment trips = (TravelListFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        assertEquals(0, trips.adapter.getCount());
        // The first page came back empty, so no next page is expected.
        assertFalse(trips.hasMore);
    }

    /** The configuration loads only for a signed-in user: the new-trip screen waits for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newTripOpensTheNewTripScreen() throws Exception {
        GuestLoginQuery guest = new GuestLoginQuery();
        guest.setImei("travel-list-new-trip");
        // The guest login's JSON answer is parsed straight into the current user, replacing the
        // one set before the test.
        UserApplication.getInstance().setCurrentUser(JsonUtils.parseObject(
                ApiManager.getClient().newRequest(guest).execute(String.class), BrimeliaUser.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The history page's new-trip button.
        home.findViewById(R.id.create_trip_hint_btn).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateRoutePlanActivity.class.getName(), next.getComponent().getClassName());
        TextView dests = (TextView) Robolectric.buildActivity(CreateRoutePlanActivity.class, next).setup().get()
                .findViewById(R.id.create_dests);
        // Polled, because the new-trip screen fills this field only after setup.
        StandIn.waitFor(() -> dests.getText().toString().equals("Add destinations"));
    }
}
