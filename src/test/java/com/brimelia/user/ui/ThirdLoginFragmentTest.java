package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.common.application.UserApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Logging in with a third-party account (Facebook, as outside China) from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("brimelia.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSignInAccountLogsInAndOpensHome() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.third_login_single_icon).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("facebook", UserApplication.getInstance().getCurrentUser().getCurLoginMode());
        assertEquals("Facebook user", UserApplication.getInstance().getCurrentUser().getNickname());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
