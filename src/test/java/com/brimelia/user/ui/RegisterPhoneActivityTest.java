/*
 * Runs the registration pages against a fresh StubServer per test. enterCode types a contact, asks
 * for a code, reads the code the server stored for that contact, and types either it or a
 * different one; submitPassword then builds SetPasswordActivity from the intent the page fired and
 * submits a password. Both helpers are static so the email, phone and no-logo pages reuse the same
 * steps. Success shows as a logged-in current user and the contact in the store; refusal shows as
 * a toast with no next page started.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * Registering by email: the verification code, then the password; also on the registration pages
 * of another version, which nothing in the source starts (so the tests open them).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPhoneActivityTest {

    private static final String EMAIL = "bob@example.com";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** Asks a code for the contact in the page's verify fragment and types it (or another one) in. */
    static void enterCode(Activity activity, StubServer server, String contact, boolean rightCode) throws Exception {
        ((EditText) activity.findViewById(R.id.contact_input)).setText(contact);
        // The code field appears only once the code request succeeds, so the wait also confirms
        // that request.
        activity.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> activity.findViewById(R.id.code_layout).getVisibility() == View.VISIBLE);
        // vcodes holds the code the server issued for each contact.
        String code = server.store.vcodes.get(contact);
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.code_input)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        // A wrong code is 000000, or 111111 if the real code happens to be 000000, so it differs
        // from the issued one.
        activity.findViewById(R.id.confirm_button).performClick();
    }

    /** Agrees to the terms and verifies the email with its code (or another one). */
    private RegisterPhoneActivity verify(boolean rightCode) throws Exception {
        final RegisterPhoneActivity activity = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.agreement_checkbox)).setChecked(true);
        // The agreement box is ticked before the code steps run.
        enterCode(activity, server, EMAIL, rightCode);
        return activity;
    }

    /** The verified email's password page, with that password typed in and submitted. */
    private SetPasswordActivity submitPassword(String password) throws Exception {
        return submitPassword(verify(true), password);
    }

    /** The password page that a registration page opened once its contact was verified, with that password submitted. */
    static SetPasswordActivity submitPassword(final Activity activity, String password) throws Exception {
        // The password page is started only after the server accepts the code, in the background,
        // so the test waits for the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((EditText) setPassword.findViewById(R.id.set_password_input)).setText(password);
        setPassword.findViewById(R.id.set_password_submit_button).performClick();
        return setPassword;
    }

    @Test
    public void emailWithItsCodeAndAPasswordRegisters() throws Exception {
        submitPassword("secret12");
        // A completed registration leaves the new user logged in.
        waitFor(() -> UserApplication.getInstance().isLoggedIn());

        // contacts maps each registered contact to its uid.
        assertTrue(server.store.contacts.containsKey(EMAIL));
        assertEquals(EMAIL, UserApplication.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void aShortPasswordIsRefusedWithItsRule() throws Exception {
        SetPasswordActivity setPassword = submitPassword("abc");

        // Nothing may be stored under the email when the password is refused.
        assertEquals(setPassword.getString(R.string.set_password_small), ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.contacts.containsKey(EMAIL));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        final RegisterPhoneActivity activity = verify(false);
        // The toast text is the server's own error message.
        waitFor(() -> "verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("verification code is wrong", ShadowToast.getTextOfLatestToast());
        // A refused code must start no next page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theEmailPageRegistersAnEmailWithItsCodeAndAPassword() throws Exception {
        RegisterEmailActivity page = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        enterCode(page, server, EMAIL, true);
        submitPassword(page, "secret12");
        // Uses StandIn.waitFor for the same polling as the other tests.
        StandIn.waitFor(() -> UserApplication.getInstance().isLoggedIn());

        assertTrue(page.isFinishing());
        assertEquals(EMAIL, UserApplication.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void theEmailPageTellsARegisteredEmail() throws Exception {
        // Registering the email beforehand makes the code request be refused with
        // registered_email_number, and no page follows.
        LoginActivityTest.holdAccount(server, "Ann", EMAIL);
        RegisterEmailActivity page = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.contact_input)).setText(EMAIL);
        page.findViewById(R.id.confirm_button).performClick();
        String registered = page.getString(R.string.registered_email_number);
        StandIn.waitFor(() -> registered.equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theNoLogoPageRegistersAMobileInChina() throws Exception {
        // Runs under the zh-rCN locale and registers with a mobile number as the contact.
        NoLogoRegisterPhoneActivity page = Robolectric.buildActivity(NoLogoRegisterPhoneActivity.class).setup().get();
        enterCode(page, server, "13800138000", true);
        submitPassword(page, "secret12");
        StandIn.waitFor(() -> UserApplication.getInstance().isLoggedIn());

        assertEquals("13800138000", UserApplication.getInstance().getCurrentUser().getMobile());
        // The store maps the number to the same uid the app now holds.
        assertEquals(server.store.contacts.get("13800138000"), UserApplication.getInstance().getCurrentUser().getUid());
    }

    @Test
    public void theRegisterHeadPageOpensRegisteringOrLoggingInAndBackCancels() {
        RegisterHeadActivity page = Robolectric.buildActivity(RegisterHeadActivity.class).setup().get();
        page.findViewById(R.id.register_head_btn_register).performClick();
        // Each button only fires an intent, so they are checked one after another.
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.register_head_btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.nav_back).performClick();

        // Back leaves with RESULT_CANCELED and finishes the page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
