/*
 * Runs the personal centre's contact flows for a user signed in by mobile. It covers binding an
 * email with the code the server stores for it, being refused an email another account already
 * holds, and changing the mobile. Each path goes home screen, settings, account page, a row, then
 * the page that row starts. The main looper is idled between steps so posted work runs.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.widget.KeyValueLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubRequest;
import stub.server.StubServer;

/**
 * Binding an email from the account page of the home screen, with the code sent to it; changing the
 * mobile there, after which the old one no longer logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterBindEmailActivityTest {

    private static final String EMAIL = "finn@example.com";
    private StubServer server;
    /**
     * Has a mobile but no email or password, and store.contacts maps the mobile to its uid; being
     * the stored object, it shows the server's later changes.
     */
    private JSONObject account;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        String uid = server.store.newId();
        account = new JSONObject();
        account.put("uid", uid);
        account.put("nickname", "Finn");
        account.put("mobile", "13812345678");
        account.put("curLoginMode", "mobile");
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        server.store.contacts.put("13812345678", uid);
        StandIn.signIn(server, account);
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    /** Settings page, its account row, the email row; the number typed in and a code asked for. */
    private PersonalCenterBindEmailActivity askCode() {
        HomeActivity home = SettingFragmentTest.homeWithSettings();
        home.findViewById(R.id.setting_accountbinditem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.email_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("setContact", next.getStringExtra("action"));
        PersonalCenterBindEmailActivity activity = Robolectric.buildActivity(PersonalCenterBindEmailActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.contact_input)).setText(EMAIL);
        activity.findViewById(R.id.confirm_button).performClick();
        return activity;
    }

    @Test
    public void theEmailsCodeBindsIt() throws Exception {
        final PersonalCenterBindEmailActivity activity = askCode();
        // The code row becomes visible once the server has answered; the code is then read from
        // store.vcodes under the email.
        waitFor(() -> activity.findViewById(R.id.code_layout).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.code_input)).setText(server.store.vcodes.get(EMAIL));
        activity.findViewById(R.id.confirm_button).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Contact bound", ShadowToast.getTextOfLatestToast());
        // Binding sets the account's email and points store.contacts from the email to this uid.
        assertEquals(EMAIL, account.getString("email"));
        assertEquals(account.getString("uid"), server.store.contacts.get(EMAIL));
    }

    @Test
    public void anEmailOfAnotherAccountIsRefused() throws Exception {
        // Set up before askCode, so the email is already taken in both accounts and contacts when
        // the code is asked for.
        JSONObject other = new JSONObject();
        other.put("uid", server.store.newId());
        other.put("email", EMAIL);
        other.put("oauth", new JSONArray());
        other.put("password", StubRequest.md5("other123"));
        server.store.accounts.put(other.getString("uid"), other);
        server.store.contacts.put(EMAIL, other.getString("uid"));
        final PersonalCenterBindEmailActivity activity = askCode();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("This email is already bound to an account", ShadowToast.getTextOfLatestToast());
        // No code is stored, and the contact still points to the other account.
        assertFalse(server.store.vcodes.containsKey(EMAIL));
        assertEquals(other.getString("uid"), server.store.contacts.get(EMAIL));
    }

    @Test
    public void aChangedMobileReplacesTheOldOne() throws Exception {
        HomeActivity home = SettingFragmentTest.homeWithSettings();
        home.findViewById(R.id.setting_accountbinditem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the row under the nickname, which opens the password change, reads its label
        assertEquals("Change password", ((KeyValueLayout) home.findViewById(R.id.third_party_layout)).getKey());
        home.findViewById(R.id.mobile_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("changeContact", next.getStringExtra("action"));
        PersonalCenterBindPhoneActivity page = Robolectric.buildActivity(PersonalCenterBindPhoneActivity.class, next).setup().get();
        // Enters the new number and its code on the change page.
        RegisterPhoneActivityTest.enterCode(page, server, "13600004444", true);
        waitFor(page::isFinishing);

        assertEquals("13600004444", account.getString("mobile"));
        assertEquals(account.getString("uid"), server.store.contacts.get("13600004444"));
        // The contact moves: the new number points to this uid and the old number's entry is gone.
        assertFalse(server.store.contacts.containsKey("13812345678"));
    }
}
