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

import co.brimelia.ui.order.OrderSourceChangeInfoAty;
import co.brimelia.ui.ordercharglist.a.HotelRoomItem;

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
 * After booking: a trip's charge list shows its transport and hotel; a hotel row opens its charge
 * details from the server; cancelling the order from the charge dialog de-books it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderChargeListTest {
    private static StubServer server;
    private String uid;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    @Before
    public void bookTrip() throws Exception {
        uid = StandIn.planTrip(server, 4, new Dest("3001", "Rome"));
        ReceiveTripplan trip = TravelPlanManager.getInstance().getReceivedPlan();

        JSONObject order = new JSONObject();
        order.put("orderid", server.store.newId());
        order.put("tid", trip.getTid());
        order.put("otype", "1");
        order.put("ostatus", 0);
        order.put("price", "1000");
        order.put("paydue", System.currentTimeMillis() + 1800 * 1000L);
        server.store.listOf(server.store.orders, uid).add(order);
    }

    private static OrderChargeListAty openChargeList() throws Exception {
        final OrderChargeListAty list = Robolectric.buildActivity(OrderChargeListAty.class).setup().get();
        waitFor(() -> list.findViewById(R.id.user_booking_btn_refund).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void hotelRowOpensItsChargeDetails() throws Exception {
        OrderChargeListAty list = openChargeList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.business_recycler_detail);
        boolean[] pulled = {false};  // the pull starts a reload, and its answer ends it
        StandIn.pullDown(rows, () -> (pulled[0] |= list.refreshLayout.isRefreshing()) && !list.refreshLayout.isRefreshing());
        int hotelRow = -1;
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            if (list.adapter.getItem(i) instanceof HotelItem) {
                hotelRow = i;
            }
        }
        assertTrue("the list has a hotel", hotelRow >= 0);
        rows.scrollToPosition(hotelRow);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(hotelRow).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargDetailsAty.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("mode", 0));
        final ChargDetailsAty details = Robolectric.buildActivity(ChargDetailsAty.class, intent).setup().get();
        waitFor(() -> details.adapter.getItemCount() > 0);

        // the room's row opens its source and change terms
        RecyclerView detailRows = (RecyclerView) details.findViewById(R.id.business_recycler_detail);
        int roomRow = -1;
        for (int i = 0; i < details.adapter.getItemCount(); i++) {
            if (details.adapter.getItem(i) instanceof HotelRoomItem) {
                roomRow = i;
            }
        }
        assertTrue("the details have a room", roomRow >= 0);
        detailRows.scrollToPosition(roomRow);
        shadowOf(Looper.getMainLooper()).idle();
        detailRows.findViewHolderForAdapterPosition(roomRow).itemView.findViewById(R.id.textview_checkin).performClick();
        Intent change = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderSourceChangeInfoAty.class.getName(), change.getComponent().getClassName());
        Robolectric.buildActivity(OrderSourceChangeInfoAty.class, change).setup();
    }

    @Test
    public void cancellingFromTheChargeDialogDeBooksTheOrder() throws Exception {
        OrderChargeListAty list = openChargeList();
        list.findViewById(R.id.user_booking_btn_refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom_cancel_order).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final List<JSONObject> orders = server.store.listOf(server.store.orders, uid);
        waitFor(() -> orders.isEmpty());
        waitFor(() -> list.getString(R.string.co_brimelia_ui_checkdetails_unsubscribemanager_toast_requesting_cancel)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
