/*
 * Checks the version offer that HomeActivity makes on start. Before each test the server is told
 * that 2.2.0 is the newest version, with a note. The home screen then queues
 * NewVersionDialogActivity, and the test builds it from that intent. It checks the version line,
 * the note and both button labels. Tapping update must start an ACTION_VIEW intent for the
 * download URL and close the dialog.
 */
package com.brimelia.verupdate;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The home screen's version check offering a newer version in the new-version dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewVersionDialogActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The test expects the home screen to treat 2.2.0 as newer and offer it.
        server.store.newestVersion = "2.2.0";
        // This note is shown unchanged as the dialog's tip.
        server.store.newestVersionNote = "Trips load faster";
    }

    @After
    public void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Test
    public void aNewerVersionIsOfferedAndOpensItsDownload() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The check runs after start, so the test polls until a page is queued.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewVersionDialogActivity.class.getName(), next.getComponent().getClassName());

        NewVersionDialogActivity dialog = Robolectric.buildActivity(NewVersionDialogActivity.class, next).setup().get();
        // The version line puts the number after New version.
        assertEquals("New version 2.2.0", ((TextView) dialog.findViewById(R.id.floatview_version)).getText().toString());
        assertEquals("Trips load faster", ((TextView) dialog.findViewById(R.id.floatview_tip)).getText().toString());
        assertEquals(dialog.getString(R.string.new_ver_update_later), ((TextView) dialog.findViewById(R.id.floatview_later)).getText().toString());
        assertEquals(dialog.getString(R.string.new_ver_update_right_now), ((TextView) dialog.findViewById(R.id.floatview_update)).getText().toString());
        dialog.findViewById(R.id.floatview_update).performClick();

        Intent download = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL is baseUrl plus /download/brimelia-<version>.apk, here
        // .../download/brimelia-2.2.0.apk.
        assertEquals(server.baseUrl() + "/download/brimelia-2.2.0.apk", download.getDataString());
        // Starting the download also finishes the dialog.
        assertTrue(dialog.isFinishing());
    }
}
