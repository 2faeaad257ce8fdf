package co.brimelia.ui.hotel.detail;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.business.hotel.cache.HotelCache;
import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.route.hotel.ui.HotelActivity;
import com.brimelia.route.hotel.ui.HotelRoomDetailActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

/**
 * A hotel of Paris chosen from the trip's hotel list (Beijing - Paris - Beijing, ridx 1): its
 * detail with its rooms, and a room that makes it the trip's hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomsTest {
    private static StubServer server;
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandIn.stop(server);
    }

    @Before
    public void planTrip() throws Exception {
        uid = StandIn.planTrip(server, 3, new Dest("2001", "Paris"));
        // the hotels an earlier test's list left, as leaving the list drops them
        HotelCache.getInstance().release();
    }

    /** The trip's hotel list of Paris; its second hotel (Montmartre Inn, after the best-rated Hotel Seine, under the count row) tapped. */
    static Intent tapSecondHotel() throws Exception {
        return tapHotel(2);
    }

    /** The trip's hotel list of Paris with the hotel at that row (1: Hotel Seine, the trip's own) tapped. */
    static Intent tapHotel(int row) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotelActivity.startForResult(host, 1, 303, 0);
        HotelActivity list = Robolectric.buildActivity(HotelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aRoomOfTheChosenHotelMakesItTheTripsHotel() throws Exception {
        Intent intent = tapSecondHotel();
        assertEquals(HotelDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("h2002", intent.getStringExtra("id"));
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.presenter.hasRoomInfos() && detail.presenter.loading);
        assertEquals("Double room", detail.presenter.getRoomInfos().get(0).getType());

        // booking with no room chosen is refused with the screen's words
        detail.findViewById(R.id.activity_hotel_details_book_button).performClick();
        assertEquals(detail.getString(R.string.hotel_detail_no_roomplan), ShadowToast.getTextOfLatestToast());

        detail.presenter.bookRoom(0);
        detail.findViewById(R.id.activity_hotel_details_book_button).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(HotelActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        JSONObject trip = server.store.trips.get(uid).get(0);
        JSONObject hotel = trip.getJSONObject("plan").getJSONArray("route").getJSONObject(1).getJSONArray("hotel").getJSONObject(0);
        assertEquals("h2002", hotel.getString("id"));
        // with the room chosen, not the old hotel's
        assertEquals("Double room", hotel.getJSONArray("room").getJSONObject(0).getString("type"));
    }

    /** A room's book and detail taps that come before the rooms do only toast. */
    @Test
    public void aRoomTappedBeforeTheRoomsCameOnlyToasts() {
        HotelDetailAdapter adapter = new HotelDetailAdapter(RuntimeEnvironment.getApplication(), null, "h2002", true);
        View button = new View(RuntimeEnvironment.getApplication());
        button.setTag(4);
        adapter.onRoomClick.onClick(button);
        adapter.onDetailClick.onClick(button);
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** The trip's own hotel opens with its planned rooms chosen: Twin x1 for the 3 nights. */
    @Test
    public void theTripsHotelOpensWithItsPlannedRooms() throws Exception {
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, tapHotel(1)).setup().get();
        waitFor(() -> detail.presenter.hasRoomInfos() && detail.presenter.loading);
        assertEquals("Twin roomx1", ((TextView) detail.findViewById(R.id.activity_hotel_details_room_text)).getText().toString());
        assertEquals("¥2700", ((TextView) detail.findViewById(R.id.activity_hotel_details_price_text)).getText().toString());
    }

    /** A room's row tapped (the second, below the four cards before the rooms) opens that room's detail: its name and price. */
    @Test
    public void aRoomsDetailShowsTheTappedRoom() throws Exception {
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, tapHotel(1)).setup().get();
        waitFor(() -> detail.presenter.hasRoomInfos() && detail.presenter.loading);
        View row = new View(detail);
        row.setTag(5);
        ((HotelDetailAdapter) ((RecyclerView) detail.findViewById(R.id.hotel_detail_recyclerview)).getAdapter()).onDetailClick.onClick(row);
        HotelRoomDetailActivity room = Robolectric.buildActivity(HotelRoomDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Twin room", ((TextView) room.findViewById(R.id.detail_room_title)).getText().toString());
        assertEquals("¥900", ((TextView) room.findViewById(R.id.detail_room_price)).getText().toString());
    }

    /**
     * The trip's own hotel, for its 2 adults, with 1 room chosen: closing asks first, counting the
     * rooms; Yes stores the room (Double instead of the planned Twin) and the plan reads it, with its cost per person.
     */
    @Test
    public void closingTheTripsHotelWithTooFewRoomsAsksFirstAndYesStoresThem() throws Exception {
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, tapHotel(1)).setup().get();
        waitFor(() -> detail.presenter.hasRoomInfos() && detail.presenter.loading);
        // the planned Twin dropped, a Double chosen
        detail.presenter.bookRoom(1);
        detail.presenter.bookRoom(0);
        detail.findViewById(R.id.activity_hotel_details_close_button).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Only 1 room(s) chosen. Book anyway?",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        JSONObject hotel = server.store.trips.get(uid).get(0).getJSONObject("plan").getJSONArray("route")
                .getJSONObject(1).getJSONArray("hotel").getJSONObject(0);
        assertEquals("Double room", hotel.getJSONArray("room").getJSONObject(0).getString("type"));
        assertEquals("Double room", TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(1)
                .getHotel().get(0).getRoom().get(0).getType());
        // and its cost per person: 10480 with the Twin (900 a night), the Double's 80 more for 3 nights shared by 2 adults
        assertEquals(10600, (int) TravelPlanManager.getInstance().getReceivedPlan().getSummary().getAvgCost());
    }

    /** On a phone the detail's cards stand one under another, and the last comment's "All comments" is tapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = HotelMapHolderTest.ZoomButtons.class)
    public void theCardsStandOneUnderAnotherAndAllCommentsOpens() throws Exception {
        final HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, tapSecondHotel()).setup().get();
        final RecyclerView cards = (RecyclerView) detail.findViewById(R.id.hotel_detail_recyclerview);
        waitFor(() -> detail.presenter.hasRoomInfos() && detail.presenter.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // photos, summary and map on the first screen
        assertNotNull(cards.findViewHolderForAdapterPosition(2));
        int last = cards.getAdapter().getItemCount() - 1;
        cards.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.tap(cards.findViewHolderForAdapterPosition(last - 1).itemView.findViewById(R.id.comment_item_more));
        assertEquals(CommentDetailListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
