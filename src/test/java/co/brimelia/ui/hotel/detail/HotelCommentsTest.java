/*
 * Robolectric tests of CommentDetailListActivity against a stub server that StandIn starts once
 * for the class and stops after it. Before each test user "500" gets an account and a session on
 * the stub and becomes the app's current user. Each test opens the list through a comment holder's
 * "more" tap, so the list gets the intent the detail screen would send, then polls with waitFor
 * until loads made off the main thread land. They cover paging with a footer, a next page asked
 * for again after it failed, and an error toast whose pull indicator is released.
 */
package co.brimelia.ui.hotel.detail;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import co.brimelia.ui.hotel.detail.holder.HotelCommentHolder;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

/** A hotel's comments, opened from the "more" of its last sample comment, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelCommentsTest {
    /**
     * Static, so all tests share it; the failed-page test replaces it with a server restarted on
     * the same port, which stopServer then stops.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Before
    public void signIn() {
        JSONObject account = new JSONObject();
        account.put("uid", "500");
        server.store.accounts.put("500", account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid("500");
        // The session token comes from the stub's store, so the list's requests carry a session
        // the stub knows.
        user.setToken(server.store.openSession("500"));
        UserApplication.getInstance().setCurrentUser(user);
    }

    /**
     * Binds a sample comment for the hotel in a bare host activity, taps its "more", and builds
     * the list from the intent the holder started.
     */
    private static CommentDetailListActivity openFromSample(String hotelId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View item = LayoutInflater.from(host).inflate(R.layout.comment_detail_item, null);
        HotelCommentHolder holder = new HotelCommentHolder(host, item);
        // Only the hotel id varies between tests.
        holder.bind("guest", "Clean", true, hotelId, "2026-11-01", "brimelia", "", 8.6f);
        item.findViewById(R.id.comment_item_more).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommentDetailListActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentsOfTheHotelLoadWithTheirTags() throws Exception {
        final CommentDetailListActivity list = openFromSample("h2001");
        waitFor(() -> !list.comments.isEmpty());
        assertEquals(3, list.comments.size());
        // on a phone the tags and the three comments show one under another, with no footer as none remain
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One tags row plus the three comments: 1 + 3 = 4 children.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.comment_recycler)).getChildCount());
        assertEquals("The Double room was clean and quiet.", list.comments.get(0).getContent());
        assertEquals("clean", list.adapter.detail.getGood().get(0).getTag());
        // Emptied first so the pull's wait only passes once the reload has filled the list again.
        list.comments.clear();
        StandIn.pullDown(list.findViewById(R.id.comment_recycler), () -> list.comments.size() == 3);
        // two a page: the third remains, so the footer follows the first page
        list.query.setPageCnt(2);
        list.refresh();
        waitFor(() -> list.comments.size() == 2);
        // Tags row, two comments and the footer: 1 + 2 + 1 = 4 items.
        assertEquals(4, list.adapter.getItemCount());
    }

    /** A next page whose request fails is asked for again by the next load, so its comment shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFailedNextPageIsAskedForAgain() throws Exception {
        final CommentDetailListActivity list = openFromSample("h2001");
        waitFor(() -> list.comments.size() == 3);
        String second = list.comments.get(1).getContent();
        // One comment a page, so the second comment can only come from page two.
        list.query.setPageCnt(1);
        list.refresh();
        waitFor(() -> list.comments.size() == 1);
        // the server is away while the second page is asked for
        int port = server.port();
        server.stop();
        // Cleared so the wait below sees only the toast of the failed load.
        ShadowToast.reset();
        list.loadMore();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        server = StubServer.start(port);
        // This load must ask for page two again rather than the page after it; the check below
        // compares its comment with the second one from the full load.
        list.loadMore();
        waitFor(() -> list.comments.size() == 2);
        assertEquals(second, list.comments.get(1).getContent());
        StandIn.shoot(list, "comments-page-again");
    }

    /** A failed load, and a failed pull after it, show the server's words and let the pull's indicator go. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anUnknownHotelShowsTheServersWords() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        final CommentDetailListActivity list = openFromSample("h9999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast's text is the failure message, so a mismatch shows what the server said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("no hotel h9999"));
        assertTrue(list.comments.isEmpty());
        ShadowToast.reset();
        // Waits for both the toast and the refresh indicator being released, so neither alone ends
        // the pull.
        StandIn.pullDown(list.findViewById(R.id.comment_recycler), () -> ShadowToast.getLatestToast() != null && !list.refreshLayout.isRefreshing());
        StandIn.shoot(list, "comments-failed-pull");
    }
}
