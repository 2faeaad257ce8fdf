/*
 * Builds a planned trip to one city, then opens DeleteViewActivity through the intent its static
 * start() fires from a bare host activity, passing two sights and a 7200-second excess. Deleting
 * and undoing row 0 toggles the save button and the surplus-hours number. Save talks to the shared
 * StubServer, whose trip store is then read back to check the replanned route. The trip's uid from
 * planTrip and the tid of the plan received after saving are the only links between the screen and
 * the store.
 */
package co.brimelia.ui.routeplan.delete;

import static co.brimelia.ui.newversion.tripplan.TripOverPlanAtyTest.row;
import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.incity.bean.resbean.ResDeletedViewsBean;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.widget.NumberSwicher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stub.server.StubServer;

/**
 * Deleting sights from a planned city (nothing in the source opens DeleteViewActivity, so the test
 * does, with Paris's two sights and two hours too many): deleting the Louvre makes the day fit,
 * undo brings the overtime back; saving replans the city with the sight kept (s101) and hands the
 * deleted one back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteViewActivityTest {
    private static StubServer server;

    /** Before the app starts, so that its API client is built for the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Test
    public void deletesASightUndoesItAndReplansWithTheRest() throws Exception {
        // Signs in a fresh account and plans a 4-day trip with Paris; the uid is kept to find this
        // account's trips in the store afterwards.
        String uid = StandIn.planTrip(server, 4, new Dest("2001", "Paris"));
        ArrayList<ResDeletedViewsBean> views = new ArrayList<>();
        for (String[] sight : new String[][]{{"v2001", "Louvre Museum", "240"}, {"v2002", "Eiffel Tower", "150"}}) {
            ResDeletedViewsBean view = new ResDeletedViewsBean();
            view.setId(sight[0]);
            view.setName(sight[1]);
            // The durations above are in minutes and go in as seconds: 240 becomes 14400, 150
            // becomes 9000.
            view.setDur(Integer.parseInt(sight[2]) * 60);
            views.add(view);
        }
        // Robolectric records the intent start() fires from this host instead of launching it, so
        // the next lines can build the screen from that exact intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteViewActivity.start(host, "Paris", 2 * 3600, views, 1, false);
        final DeleteViewActivity screen = Robolectric.buildActivity(DeleteViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View save = screen.findViewById(R.id.save_and_replan1_bt);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.poi_list_rv);
        // Nothing is deleted yet, so there is nothing to save.
        assertFalse(save.isEnabled());
        // Row 0 is the first bean added, v2001; the trash list asserted after saving confirms it.
        row(list, 0).findViewById(R.id.delete_item_imgbt).performClick();
        assertTrue(save.isEnabled());
        // After the 14400-second sight is dropped against the 7200-second excess, the switcher
        // reads 2.
        assertEquals(2, ((NumberSwicher) screen.findViewById(R.id.surplus_hour_tv)).getNumber());
        // The undo button sits on the same row, and after it the save button goes back to
        // disabled, so the screen's state follows the deletion both ways.
        row(list, 0).findViewById(R.id.undo_delete_imgbt).performClick();
        assertFalse(save.isEnabled());
        // Deleted again so that saving has one sight to hand back.
        row(list, 0).findViewById(R.id.delete_item_imgbt).performClick();

        save.performClick();
        // Saving waits for the server's replan; waitFor keeps idling the main looper until the
        // screen finishes.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList("v2001"), shadowOf(screen).getResultIntent().getStringArrayListExtra("trash"));
        // The tid comes from the plan the app received after the save.
        String tid = TravelPlanManager.getInstance().getReceivedPlan().getTid();
        for (JSONObject trip : server.store.listOf(server.store.trips, uid)) {
            if (tid.equals(trip.getString("tid"))) {
                // Only the second route entry's chosen list is checked, and it must hold just the
                // kept sight.
                assertEquals(Arrays.asList("v2002"), trip.getJSONObject("plan").getJSONArray("route").getJSONObject(1).getJSONArray("chosen"));
            }
        }
    }
}
