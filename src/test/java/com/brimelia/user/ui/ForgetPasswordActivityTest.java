/*
 * Runs the forgot-password flow from the login screen. An email is entered to get a code, the code
 * the server stored for that email is typed back, and the page that follows sets a new password.
 * An unknown email must instead bring up an alert dialog, store no code and open no further page.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubRequest;
import stub.server.StubServer;

/** Finding a forgotten password again from the login screen: a code to the email, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private StubServer server;
    /**
     * This is the object the store holds, so the new password's hash shows in it.
     */
    private JSONObject account;

    @Before
    public void registeredAccount() throws Exception {
        server = StandIn.start();
        account = LoginActivityTest.holdAccount(server, "Eve", "eve@example.com");
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** The login screen's "forgot password" link, then a code asked for the email. */
    private ForgetPasswordActivity askCodeFor(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.contact_input)).setText(email);
        activity.findViewById(R.id.confirm_button).performClick();
        return activity;
    }

    @Test
    public void theEmailsCodeLetsANewPasswordBeSet() throws Exception {
        final ForgetPasswordActivity activity = askCodeFor("eve@example.com");
        // The code row shows once the code request has been answered. The code is then read from
        // the server's store under the email, and the same confirm button sends it.
        waitFor(() -> activity.findViewById(R.id.code_layout).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.code_input)).setText(server.store.vcodes.get("eve@example.com"));
        activity.findViewById(R.id.confirm_button).performClick();
        // peek leaves the intent in place for the get that follows.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The set-password page is told that it serves a forgotten password.
        assertTrue(next.getBooleanExtra("forget_password", false));
        final SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) setPassword.findViewById(R.id.set_password_input)).setText("newer345");
        setPassword.findViewById(R.id.set_password_submit_button).performClick();
        waitFor(setPassword::isFinishing);

        assertTrue(setPassword.isFinishing());
        assertEquals(StubRequest.md5("newer345"), account.getString("password"));
    }

    @Test
    public void anEmailWithoutAnAccountIsTold() throws Exception {
        final ForgetPasswordActivity activity = askCodeFor("nobody@example.com");
        // Both checks are needed: the assertions below read the message view from the latest
        // dialog, and findViewById on a dialog without that view gives null.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_message) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No account is registered with this phone or email",
                ((TextView) dialog.findViewById(R.id.alert_dialog_message)).getText().toString());
        assertNull(server.store.vcodes.get("nobody@example.com"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
