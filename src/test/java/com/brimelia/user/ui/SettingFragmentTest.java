package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Logging out from the settings page of the home screen, which goes on as a guest. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private StubServer server;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        StandIn.signIn(server, LoginActivityTest.holdAccount(server, "Cleo", "cleo@example.com"));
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
        final HomeActivity home = homeWithSettings();
        home.findViewById(R.id.setting_exitlogin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "guest".equals(UserApplication.getInstance().getCurrentUser().getCurLoginMode()));

        assertTrue(UserApplication.getInstance().isLoggedIn());
        assertEquals("guest", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("fragment_no", -1));
    }
}
