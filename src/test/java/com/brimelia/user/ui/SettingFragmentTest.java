/*
 * Each test starts a StubServer, signs in an account held on it, and gives Robolectric's
 * TelephonyManager a device id, which the guest flows record in the store under a "device:"
 * contact key. homeWithSettings opens the settings page from the home menu and is also used by the
 * avatar tests. Logout and the welcome page switch the current user to the guest account for that
 * device; the binding tests click the QQ row under zh-rCN and read the store's oauth list and
 * contact keys.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.ObjectStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.server.StubServer;

/**
 * Logging out from the settings page of the home screen, which goes on as the device's guest (a
 * device without an id gets the permission hint); entering as a
 * guest from the welcome page, and binding a third-party account on the account binding page (nothing
 * in the source starts these two, so the tests open them).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static final String QQ_ACCOUNT = "oauth:qq:qq-standin";
    private StubServer server;
    private String uid;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        // The device id is set before any screen is built, so the guest flows find it.
        uid = StandIn.signIn(server, LoginActivityTest.holdAccount(server, "Cleo", "cleo@example.com")).getUid();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("device-7");
    }

    /** The home screen with its settings page, opened from the sliding menu's last row. */
    static HomeActivity homeWithSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void logoutContinuesAsAGuest() throws Exception {
        // An empty trip history saved under the user's key lets the test check that logout deletes
        // it.
        ObjectStore.saveObject(RuntimeEnvironment.getApplication(), "histravel:" + uid, new ArrayList<>());
        final HomeActivity home = homeWithSettings();
        home.findViewById(R.id.setting_exitlogin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Switching to guest happens in the background, so the test polls the login mode.
        waitFor(() -> "guest".equals(UserApplication.getInstance().getCurrentUser().getCurLoginMode()));

        assertTrue(UserApplication.getInstance().isLoggedIn());
        assertEquals("guest", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        // The guest is the account the server keyed to this device's id.
        assertEquals(server.store.contacts.get("device:device-7"), UserApplication.getInstance().getCurrentUser().getUid());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is reopened on fragment 2.
        assertEquals(2, next.getIntExtra("fragment_no", -1));
        assertNull("the old user's trips are deleted", ObjectStore.readObject(home, "histravel:" + uid));
    }

    @Test
    public void logoutOnADeviceWithoutAnIdShowsThePermissionHint() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // With no device id, no guest account can be made and the permission hint is shown
        // instead.
        shadowOf(phone).setDeviceId(null);
        HomeActivity home = homeWithSettings();
        home.findViewById(R.id.setting_exitlogin).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work that shows the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请在设置-权限管理中允许示例旅行读取本机识别码", ShadowToast.getTextOfLatestToast());
        // No "device:" key may appear in the store.
        assertTrue(server.store.contacts.keySet().stream().noneMatch(k -> k.startsWith("device:")));
    }

    @Test
    public void theWelcomePageEntersAsAGuestAndOpensHome() throws Exception {
        WelcomeActivity page = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        page.findViewById(R.id.tv_welcomebottom_enter).performClick();
        // The guest login runs before home is started, so the test waits for the intent.
        StandIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.store.contacts.get("device:device-7"), UserApplication.getInstance().getCurrentUser().getUid());
    }

    /** The account binding page in China with its QQ row clicked: the sign-in stand-in authorizes an account. */
    private static AccountBindActivity bindQq() {
        AccountBindActivity page = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // performClick works on a hidden view too, so the row's visibility is asserted separately.
        assertEquals(View.VISIBLE, page.findViewById(R.id.kvl_qq).getVisibility());
        page.findViewById(R.id.kvl_qq).performClick();
        return page;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theBindingPageBindsAQqAccount() throws Exception {
        AccountBindActivity page = bindQq();
        String bound = page.getString(R.string.bind_success);
        StandIn.waitFor(() -> bound.equals(ShadowToast.getTextOfLatestToast()));

        // Binding maps the QQ contact to the signed-in uid and adds an oauth entry named qq to the
        // account.
        assertEquals(uid, server.store.contacts.get(QQ_ACCOUNT));
        assertEquals("qq", server.store.accounts.get(uid).getJSONArray("oauth").getJSONObject(0).getString("name"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theBindingPageTellsAQqAccountOfAnotherUser() throws Exception {
        String other = LoginActivityTest.holdAccount(server, "Bea", "bea@example.com").getString("uid");
        // Pointing the QQ contact at another user makes binding refuse with
        // binded_third_login_account, its xx replaced by QQ.
        server.store.contacts.put(QQ_ACCOUNT, other);
        AccountBindActivity page = bindQq();
        String told = page.getString(R.string.binded_third_login_account).replaceAll("xx", "QQ");
        StandIn.waitFor(() -> told.equals(ThirdLoginFragmentTest.message(ShadowDialog.getLatestDialog())));

        assertEquals(other, server.store.contacts.get(QQ_ACCOUNT));
        // The refusal leaves the contact with the other user and adds no oauth entry to the
        // current one.
        assertEquals(0, server.store.accounts.get(uid).getJSONArray("oauth").size());
    }
}
