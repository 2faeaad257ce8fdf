/*
 * Drives the post-booking charge list and the screens it opens, with StandIn's shared StubServer
 * answering the app's requests. Before each test, bookTrip plans a trip to Rome for a user and
 * adds one unpaid order for that trip straight into the server's store, so the list loads it as
 * that user's order. openChargeList waits until the order has shown, and openDetails clicks a row
 * that row() finds, then builds the started details screen from the captured intent. The tests
 * then read row texts by view id or check the store for what the app sent.
 */
package co.brimelia.ui.ordercharglist;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.brimelia.ui.order.OrderSourceChangeInfoAty;
import co.brimelia.ui.ordercharglist.a.HotelHeadItem;
import co.brimelia.ui.ordercharglist.a.HotelRoomItem;
import co.brimelia.ui.ordercharglist.a.TrafficHeadItem;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

/**
 * After booking: a trip's charge list shows its transport (by carrier and number) and hotel; a
 * transport row opens its charge details (headed by the leg's date), a hotel row its hotel's
 * address and rooms; cancelling the order from the charge dialog de-books it on the server; the title
 * bar's back closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderChargeListTest {
    /**
     * Set up once for the class in startServer; each test's data is looked up in it under the uid
     * that bookTrip keeps.
     */
    private static StubServer server;
    /**
     * The user the current trip was planned for; the store's order list is keyed by it.
     */
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    @Before
    public void bookTrip() throws Exception {
        // planTrip makes the received plan in TravelPlanManager, and the order below is tied to
        // that plan's tid.
        uid = StandIn.planTrip(server, 4, new Dest("3001", "Rome"));
        ReceiveTripplan trip = TravelPlanManager.getInstance().getReceivedPlan();

        JSONObject order = new JSONObject();
        // The order is written in the shape the server stores: a new id, the trip's tid, otype
        // "1", ostatus 0 (unpaid, which the list shows as waiting), a price string and a pay-by
        // time.
        order.put("orderid", server.store.newId());
        order.put("tid", trip.getTid());
        order.put("otype", "1");
        order.put("ostatus", 0);
        order.put("price", "1000");
        // 1800 * 1000L is 1,800,000 ms, so the order is due 30 minutes from now; the long literal
        // keeps the sum in long arithmetic.
        order.put("paydue", System.currentTimeMillis() + 1800 * 1000L);
        // listOf gives the user's list in the store, so adding to it is enough for the server's
        // next answer to include the order.
        server.store.listOf(server.store.orders, uid).add(order);
    }

    private static OrderChargeListAty openChargeList() throws Exception {
        final OrderChargeListAty list = Robolectric.buildActivity(OrderChargeListAty.class).setup().get();
        // The refund button turning visible is taken as the sign that the order has loaded, so
        // later clicks and reads find a filled screen.
        waitFor(() -> list.findViewById(R.id.user_booking_btn_refund).getVisibility() == View.VISIBLE);
        return list;
    }

    /** The charge details the list's first row of the given kind opens, in the given mode, once loaded. */
    private static ChargDetailsAty openDetails(OrderChargeListAty list, Class<?> kind, int mode) throws Exception {
        // The click makes the list start ChargDetailsAty; Robolectric records the intent instead
        // of opening it, so the test reads the intent back and builds the screen itself.
        row(list.findViewById(R.id.business_recycler_detail), list.adapter::getItem, list.adapter.getItemCount(), kind).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargDetailsAty.class.getName(), intent.getComponent().getClassName());
        // mode is 1 for a transport row and 2 for a hotel row, as the tests pass it; an intent
        // without the extra reads as 0 and fails here.
        assertEquals(mode, intent.getIntExtra("mode", 0));
        final ChargDetailsAty details = Robolectric.buildActivity(ChargDetailsAty.class, intent).setup().get();
        // The details arrive after a request, so an empty adapter means the answer has not come
        // yet.
        waitFor(() -> details.adapter.getItemCount() > 0);
        return details;
    }

    /** The shown row of the first item of the given kind. */
    private static View row(View rows, java.util.function.IntFunction<Object> items, int count, Class<?> kind) {
        // Scans from the end down to 0 and overwrites found on every match, so it ends on the
        // lowest position: with matches at 6 and 3, found becomes 6 and then 3.
        int found = -1;
        for (int i = count - 1; i >= 0; i--) {
            if (kind.isInstance(items.apply(i))) {
                found = i;
            }
        }
        assertTrue("the list has a " + kind.getSimpleName(), found >= 0);
        ((RecyclerView) rows).scrollToPosition(found);
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) rows).findViewHolderForAdapterPosition(found).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void transportAndHotelRowsOpenTheirChargeDetails() throws Exception {
        OrderChargeListAty list = openChargeList();
        // A one-element array lets the lambda keep a flag; the condition holds only once
        // refreshing has been seen and has then stopped, which is a whole pull-and-reload cycle.
        boolean[] pulled = {false};  // a pull starts a reload, and its answer ends it
        StandIn.pullDown(list.findViewById(R.id.business_recycler_detail),
                () -> (pulled[0] |= list.refreshLayout.isRefreshing()) && !list.refreshLayout.isRefreshing());
        // a leg the stand-in computes (no seed transport from Beijing to Rome) has its carrier and number too
        assertEquals("X 200013001", text(row(list.findViewById(R.id.business_recycler_detail), list.adapter::getItem,
                list.adapter.getItemCount(), TrafficItem.class), R.id.combo_title));
        // the list ends with the trip's code
        assertEquals("Trip code " + TravelPlanManager.getInstance().getReceivedPlan().getTid(),
                ((TextView) row(list.findViewById(R.id.business_recycler_detail), list.adapter::getItem,
                        list.adapter.getItemCount(), co.brimelia.ui.ordercharglist.a.TextItem.class)).getText().toString());
        // The list stays open after the first click, so the hotel row can be clicked from the same
        // list afterwards.
        ChargDetailsAty transport = openDetails(list, TrafficItem.class, 1);
        View head = row(transport.findViewById(R.id.business_recycler_detail), transport.adapter::getItem,
                transport.adapter.getItemCount(), TrafficHeadItem.class);
        // The head's info must be four digits, a dash, two digits, a dash and two digits, then a
        // space and one more word without spaces.
        assertTrue(text(head, R.id.textview_info).matches("\\d{4}-\\d{2}-\\d{2} \\S+"));

        // Mode 2 is what a hotel row passes.
        ChargDetailsAty details = openDetails(list, HotelItem.class, 2);
        // a title that fits a hotel as well as a leg
        assertEquals("Booking details", text(details.findViewById(R.id.general_widget_title_bar), R.id.title));
        View detailRows = details.findViewById(R.id.business_recycler_detail);
        assertEquals("Address：Via Cavour 22", text(row(detailRows, details.adapter::getItem,
                details.adapter.getItemCount(), HotelHeadItem.class), R.id.textview_address));
        // the room's row: its size, breakfast and how many it sleeps; it opens its source and change terms
        View room = row(detailRows, details.adapter::getItem, details.adapter.getItemCount(), HotelRoomItem.class);
        // The area is shown with one decimal and the square-metre sign, and the parts are joined
        // by a middle dot.
        assertEquals("22.0㎡·Breakfast·Sleeps 2", text(room, R.id.textview_info));
        // The check-in text opens the room's source and change terms; building the started screen
        // from its intent checks that it sets up with what the room passes.
        room.findViewById(R.id.textview_checkin).performClick();
        Intent change = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderSourceChangeInfoAty.class.getName(), change.getComponent().getClassName());
        Robolectric.buildActivity(OrderSourceChangeInfoAty.class, change).setup();
    }

    @Test
    public void theTitleBarsBackClosesTheList() throws Exception {
        OrderChargeListAty list = openChargeList();
        // The title bar's back button alone is enough to finish the list; no dialog comes in
        // between.
        list.findViewById(R.id.back_btn).performClick();

        assertTrue(list.isFinishing());
    }

    @Test
    public void cancellingFromTheChargeDialogDeBooksTheOrder() throws Exception {
        OrderChargeListAty list = openChargeList();
        // The refund button opens the charge dialog, whose cancel-order button opens a confirming
        // AlertDialog; each step takes ShadowDialog's latest dialog, so the clicks must come in
        // this order.
        list.findViewById(R.id.user_booking_btn_refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_cancel_order).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the cancel, and the request's effect is then awaited below.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The store's list for this user is read once; waitFor polls it until the server has
        // removed the de-booked order.
        final List<JSONObject> orders = server.store.listOf(server.store.orders, uid);
        waitFor(() -> orders.isEmpty());
        // The toast is matched against its string resource, so the check holds in whatever
        // language the resources give.
        waitFor(() -> list.getString(R.string.co_brimelia_ui_checkdetails_unsubscribemanager_toast_requesting_cancel)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReloadAfterPaymentNoLongerShowsTheOrderAsWaiting() throws Exception {
        final OrderChargeListAty list = openChargeList();
        TextView status = (TextView) list.findViewById(R.id.user_booking_txt_status);
        assertEquals(list.getString(R.string.order_status_waiting), status.getText().toString());

        // the order is paid meanwhile; pulling the list down reloads it
        server.store.listOf(server.store.orders, uid).get(0).put("ostatus", 1);
        // The same pull-and-reload wait as in the transport test, so the status is read only after
        // the reload has ended.
        boolean[] pulled = {false};
        StandIn.pullDown(list.findViewById(R.id.business_recycler_detail),
                () -> (pulled[0] |= list.refreshLayout.isRefreshing()) && !list.refreshLayout.isRefreshing());

        // After the reload the status row reads the order-generated text instead of the waiting
        // text.
        assertEquals(list.getString(R.string.detail_charge_order_generated), status.getText().toString());
    }
}
