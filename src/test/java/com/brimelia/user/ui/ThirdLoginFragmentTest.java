/*
 * Tests third-party login from the login screen's single sign-in icon. signIn clicks it and waits
 * until some page is queued. When the server's contacts map already maps
 * oauth:facebook:facebook-standin to a uid, that user is logged in and home opens. Otherwise
 * bindPage takes the queued RegisterBindContactInfoActivity intent and builds that page. Its
 * contact step is driven with RegisterPhoneActivityTest.enterCode, and its skip row opens
 * LoginAndBindActivity. Dialog messages are read with message, which other tests also use.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.holdAccount;
import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static com.brimelia.user.ui.RegisterPhoneActivityTest.enterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * Logging in with a third-party account (Facebook, as outside China) from the login screen; one the
 * server does not hold yet is sent to the bind page, which binds an email and shows the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    private LoginActivity signIn() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.third_login_single_icon).performClick();
        // Sign-in ends by starting either home or the bind page, so the wait is only for some page
        // to be queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** The bind page that signing in with an account the server does not hold opens. */
    private RegisterBindContactInfoActivity bindPage() throws Exception {
        Intent next = shadowOf(signIn()).getNextStartedActivity();
        // Fails unless the server lacks this sign-in, so the bind tests must not map the Facebook
        // key beforehand.
        assertEquals(RegisterBindContactInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterBindContactInfoActivity.class, next).setup().get();
    }

    static String message(Dialog dialog) {
        // Returns null when there is no dialog or no standard message view, so it can be polled in
        // waitFor before the dialog appears.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void theSignInAccountLogsInAndOpensHome() throws Exception {
        String uid = holdAccount(server, "Dora", "dora@example.com").getString("uid");
        // Maps the Facebook sign-in to Dora's uid; without it the same sign-in leads to the bind
        // page.
        server.store.contacts.put("oauth:facebook:facebook-standin", uid);
        final LoginActivity activity = signIn();

        // The login mode is already facebook when signIn returns, since its wait is for the page
        // the login opens.
        assertEquals("facebook", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        assertEquals("Dora", UserApplication.getInstance().getCurrentUser().getNickname());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewAccountBindsAnEmailAndIsGuidedHome() throws Exception {
        final RegisterBindContactInfoActivity page = bindPage();
        // The bind page has the same contact ids as the registration pages, so enterCode drives
        // it.
        enterCode(page, server, "eve@example.com", true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.register_head_guide_home_btn) != null);
        assertEquals("Fill in my profile", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.register_head_guide_register_btn)).getText().toString());
        assertEquals("Later: go to the home page", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.register_head_guide_home_btn)).getText().toString());
        // The later choice closes the guide and opens home.
        ShadowDialog.getLatestDialog().findViewById(R.id.register_head_guide_home_btn).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertEquals("facebook", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        assertEquals("eve@example.com", UserApplication.getInstance().getCurrentUser().getEmail());
        // The Facebook key and the email point to the same uid: the new sign-in got the email
        // bound.
        assertEquals(server.store.contacts.get("oauth:facebook:facebook-standin"), server.store.contacts.get("eve@example.com"));
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBindPageLogsInToBindOrGoesHomeWithoutAContactOrBack() throws Exception {
        final RegisterBindContactInfoActivity page = bindPage();
        // Skip opens the login-and-bind page instead of binding a contact.
        page.findViewById(R.id.skip_textview).performClick();
        LoginAndBindActivity login = Robolectric.buildActivity(LoginAndBindActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Its left header button only closes it.
        login.findViewById(R.id.headerButtonLeft).performClick();
        assertTrue(login.isFinishing());
        // next_bt with no contact logs in with Facebook alone and opens home.
        page.findViewById(R.id.next_bt).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertEquals("facebook", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Back closes the bind page.
        page.findViewById(R.id.back_bt).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loggingInOnTheBindPageBindsTheNewSignInToThatAccount() throws Exception {
        String ann = holdAccount(server, "Ann", "ann@example.com").getString("uid");
        final RegisterBindContactInfoActivity page = bindPage();
        page.findViewById(R.id.skip_textview).performClick();
        final LoginAndBindActivity login = Robolectric.buildActivity(LoginAndBindActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret12");
        // Logging in with Ann's email and password on this page binds the pending sign-in to her
        // account.
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The Facebook key now maps to Ann's uid.
        assertEquals(ann, server.store.contacts.get("oauth:facebook:facebook-standin"));
        assertTrue(UserApplication.getInstance().getCurrentUser().containsThirdPlatform("facebook"));
    }

    @Test
    public void anEmailOfAnotherAccountIsToldItIsBound() throws Exception {
        holdAccount(server, "Ann", "ann@example.com");
        final RegisterBindContactInfoActivity page = bindPage();
        ((EditText) page.findViewById(R.id.contact_input)).setText("ann@example.com");
        // The contact is submitted without a code, and the server refuses an email that another
        // account holds.
        page.findViewById(R.id.confirm_button).performClick();
        String bound = page.getString(R.string.mobile_or_email_binded);
        // The text is read from the dialog's message view, not from a toast.
        waitFor(() -> bound.equals(message(ShadowDialog.getLatestDialog())));

        assertEquals(bound, message(ShadowDialog.getLatestDialog()));
    }
}
