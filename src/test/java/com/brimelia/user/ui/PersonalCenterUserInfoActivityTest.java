/*
 * Walks the avatar flows of the personal centre, reached from the home screen's settings page,
 * with a fresh StubServer and a signed-in account for each test. The upload test feeds the album
 * and clip results back by hand, since Robolectric starts no activities, then saves and polls the
 * account record the server writes to. The pull test points the API at a closed port and drags the
 * avatar strip past its end, which must start a refresh that then fails and stops.
 */
package com.brimelia.user.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.clipimage.ClipImageActivity;
import com.brimelia.widget.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import stub.server.StubServer;

/** Changing the avatar in the personal centre: an album picture, clipped, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterUserInfoActivityTest {

    private StubServer server;
    private JSONObject account;

    @Before
    public void loggedInUser() throws Exception {
        server = StandIn.start();
        // The test later polls this object for the saved avatar, so it must be the record the
        // server itself updates.
        account = LoginActivityTest.holdAccount(server, "Gus", "gus@example.com");
        StandIn.signIn(server, account);
    }

    @After
    public void stopServer() throws Exception {
        // Each test gets its own server, and each is stopped after its test.
        StandIn.stop(server);
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws Exception {
        HomeActivity home = SettingFragmentTest.homeWithSettings();
        home.findViewById(R.id.rl_setting_headimg).performClick();
        final PersonalCenterUserInfoActivity activity = Robolectric.buildActivity(PersonalCenterUserInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.userinfo_upload).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the choice dialog is the album entry, as the ACTION_GET_CONTENT intent
        // that follows confirms.
        choice.getListView().performItemClick(null, 1, 1);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        // The file holds only the 8-byte PNG signature, enough for it to exist with a PNG header.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Returning the file's URI as the album result is what makes the activity start
        // ClipImageActivity.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        // The clip result points at the same file; idling the main looper runs the work its
        // handling posted before the save is clicked.
        shadowOf(activity).receiveResult(clip, Activity.RESULT_OK, new Intent().putExtra("crop_image", picture.getPath()));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.userinfo_verify_button).performClick();
        // The upload and save run in the background, so the test polls the account record.
        waitFor(() -> account.getString("avatar") != null);

        // The server files the picture under the user's uid with its original name, and sets it as
        // both avatar and customAvatar.
        assertTrue(account.getString("avatar").endsWith("/avatar/custom/" + account.getString("uid") + "/holiday.png"));
        assertEquals(account.getString("customAvatar"), account.getString("avatar"));
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPullForMoreAvatarsWithoutANetworkEnds() throws Exception {
        HomeActivity home = SettingFragmentTest.homeWithSettings();
        home.findViewById(R.id.rl_setting_headimg).performClick();
        PersonalCenterUserInfoActivity activity = Robolectric.buildActivity(PersonalCenterUserInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The avatar list must be filled before there is a strip to scroll to its end.
        waitFor(() -> ((HorizontalListView) activity.findViewById(R.id.userinfo_head_list)).getAdapter().getCount() > 0);
        PullToRefreshHorizontalScrollView pull = activity.findViewById(R.id.userinfo_header_refresh);
        HorizontalScrollView avatars = pull.getRefreshableView();
        // Scrolling to the child's width minus the viewport's width puts the strip at its right
        // end.
        avatars.scrollTo(avatars.getChildAt(0).getWidth() - avatars.getWidth(), 0);
        // The socket closes when the try block ends, so the port is left with nothing listening.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("brimelia.api.base", "http://127.0.0.1:" + gone.getLocalPort() + "/sz");
        }
        // a finger pulls the last avatar on to the left
        int w = pull.getWidth();
        // With a width of 1080 the x positions are 1070, 1020, 540 and 540: down near the right
        // edge, two moves, then up, a leftward drag of about half the width.
        int[] xs = {w - 10, w - 60, w / 2, w / 2};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart at a fixed y of 10 and are sent to the pull container, which
            // decides whether the drag is a pull.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], 10, 0));
        }
        // The refresh must be running as soon as the finger lifts, and must end once the failure
        // toast has appeared.
        assertTrue(pull.isRefreshing());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(pull.isRefreshing());
    }
}
