/*
 * Submits a suggestion as a signed-in user and checks that the server stored its text under that
 * user's uid. A fresh server per test keeps the stored list to this one entry.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brimelia.R;
import com.brimelia.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Sending a suggestion from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterSuggestionActivityTest {

    private StubServer server;
    private String uid;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        // The user signIn returns supplies the uid under which the server files the user's
        // reports.
        uid = StandIn.signIn(server, LoginActivityTest.holdAccount(server, "Hal", "hal@example.com")).getUid();
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void theSuggestionReachesTheServer() throws Exception {
        final PersonalCenterSuggestionActivity activity = Robolectric.buildActivity(PersonalCenterSuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.content)).setText("A dark theme, please");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // listOf reads the user's entries in store.reports; the first must carry the typed text as
        // msg.
        assertEquals("A dark theme, please", server.store.listOf(server.store.reports, uid).get(0).getString("msg"));
    }
}
