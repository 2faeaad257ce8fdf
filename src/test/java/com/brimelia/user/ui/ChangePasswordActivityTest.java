/*
 * Changes the password of a signed-in user through the personal centre form. The server is started
 * and stopped for each test. Each test checks the toast and the hash the server then holds for the
 * account.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubRequest;
import stub.server.StubServer;

/** Changing the password in the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private StubServer server;
    /**
     * This is the same object the store keeps, so changes the server makes to the account can be
     * read from it.
     */
    private JSONObject account;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        account = LoginActivityTest.holdAccount(server, "Dora", "dora@example.com");
        StandIn.signIn(server, account);
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /**
     * Fills the three fields and taps submit without waiting; callers wait for whatever outcome
     * they expect.
     */
    private ChangePasswordActivity submit(String original, String fresh, String confirm) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.original_password)).setText(original);
        ((EditText) activity.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.confirm_password)).setText(confirm);
        activity.findViewById(R.id.button_submit).performClick();
        return activity;
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        final ChangePasswordActivity activity = submit("secret12", "better34", "better34");
        assertEquals("Change password", ((TextView) activity.findViewById(R.id.button_submit)).getText().toString());
        for (int label : new int[]{R.id.button_back, R.id.original_password_title, R.id.new_password_title, R.id.confirm_password_title}) {
            assertFalse(((TextView) activity.findViewById(label)).getText().toString().isEmpty());
        }
        // waitFor returns quietly on timeout, so finishing is asserted again below.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The account holds StubRequest.md5 of the new password.
        assertEquals(StubRequest.md5("better34"), account.getString("password"));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() {
        ChangePasswordActivity activity = submit("secret12", "better34", "better35");

        // The toast is read right after the tap with no waiting, and the stored hash is still the
        // old password's.
        assertEquals("The two new passwords differ", ShadowToast.getTextOfLatestToast());
        assertEquals(StubRequest.md5("secret12"), account.getString("password"));
    }
}
