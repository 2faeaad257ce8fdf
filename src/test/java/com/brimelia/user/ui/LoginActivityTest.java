/*
 * Logs in by email and password on the login screen against a server started fresh for each test.
 * It checks the current user, the home screen that follows and the server's error toast. It also
 * holds helpers that other test classes share: holdAccount registers an account in a server's
 * store, and waitFor runs the main looper until a condition holds.
 */
package com.brimelia.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubRequest;
import stub.server.StubServer;

/** Logging in by email and password through the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        holdAccount(server, "Ann", "ann@example.com");
    }

    /** An account the server holds, with that email and the password "secret12". */
    static JSONObject holdAccount(StubServer server, String nickname, String email) {
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("nickname", nickname);
        account.put("email", email);
        account.put("emailStat", 0);
        account.put("sex", 1);
        account.put("curLoginMode", "email");
        account.put("oauth", new JSONArray());
        account.put("password", StubRequest.md5("secret12"));
        server.store.accounts.put(uid, account);
        server.store.contacts.put(email, uid);
        return account;
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** Runs the main looper, 50 ms of its clock a step, until done holds or 30 s have passed. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Taps login without waiting, so each test waits for its own outcome.
     */
    private LoginActivity typeAndLogin(String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        return activity;
    }

    @Test
    public void emailAndPasswordLogInAndOpenHome() throws Exception {
        final LoginActivity activity = typeAndLogin("secret12");
        waitFor(() -> UserApplication.getInstance().isLoggedIn());

        assertEquals("Ann", UserApplication.getInstance().getCurrentUser().getNickname());
        assertEquals("email", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        assertFalse(UserApplication.getInstance().isDebugMode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final Activity activity = typeAndLogin("wrong-one");
        // Any toast ends the wait; its text must be the server's message, and no screen may be
        // started.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("account or password is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(!UserApplication.getInstance().isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theClearButtonsEmptyTheirFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) activity.findViewById(R.id.account);
        EditText password = (EditText) activity.findViewById(R.id.password);
        account.setText("ann@example.com");
        password.setText("secret12");
        activity.findViewById(R.id.clear_account_button).performClick();
        activity.findViewById(R.id.clear_password_button).performClick();

        assertEquals("", account.getText().toString());
        assertEquals("", password.getText().toString());
    }
}
