/*
 * Launches StartActivity under Robolectric and checks both branches of its start. A guest sees the
 * login and register buttons, and Log in starts LoginActivity. A user holding a uid and a token
 * skips those buttons: HomeActivity is started and the launcher finishes. Both tests go through
 * startAndAnimate, so the views are read only after four seconds of main-looper time.
 */
package com.brimelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity startAndAnimate() {
        // setup runs create, start and resume; the idle that follows lets the launcher's posted
        // and delayed work run before any view is read.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return controller.get();
    }

    @Test
    public void guestSeesLoginAndRegisterAndLoginOpensTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UserApplication);
        // The application already hands out a current user before any login, and the launcher
        // still shows the guest buttons for that user.
        assertNotNull(UserApplication.getInstance().getCurrentUser());
        StartActivity activity = startAndAnimate();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_register).getVisibility());
        // The labels are compared with the default English resources.
        assertEquals("Log in", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Register", ((TextView) activity.findViewById(R.id.btn_register)).getText().toString());
        activity.findViewById(R.id.btn_login).performClick();
        // The click starts LoginActivity directly, and the intent is read from the shadow's queue
        // of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesStraightHome() {
        BrimeliaUser user = new BrimeliaUser();
        user.setUid("7");
        user.setToken("token-7");
        // Robolectric builds a new application for each test, so this user does not carry over
        // into the guest test.
        UserApplication.getInstance().setCurrentUser(user);
        StartActivity activity = startAndAnimate();

        assertEquals(View.GONE, activity.findViewById(R.id.ll_login_register).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building HomeActivity from the started intent checks that the home screen sets up from
        // exactly those extras without throwing.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
