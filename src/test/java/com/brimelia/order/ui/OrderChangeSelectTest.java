/*
 * Seeds a user and an order through OrderCreateTest. It then marks the order paid by setting
 * ostatus to 2 on the JSONObject the server holds, opens its details page, and picks the change
 * dialog's second item to reach OrderChangeSelectActivity. There, the first traveller's card text
 * is checked. Confirming with nobody chosen shows a toast, and confirming after ticking the first
 * row finishes the screen. The last check is that the server has written status 5 into the same
 * stored order.
 */
package com.brimelia.order.ui;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.ui.order.OrderCreateTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * Changing a paid order: its details page offers a full or a partial cancellation; the partial one
 * lists the order's travellers with their cards, refuses a confirm with none chosen, and cancels the chosen ones on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChangeSelectTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    @Test
    public void partialCancellationOfChosenTravellers() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        final JSONObject order = OrderCreateTest.placeOrder(server, uid);
        // Changed in place on the stored order, so the server sees it as paid without any payment
        // run, and the details page offers the change choices.
        order.put("ostatus", 2);

        Intent detailsIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailsAty.class)
                .putExtra("id", order.getString("orderid"));
        OrderDetailsAty details = Robolectric.buildActivity(OrderDetailsAty.class, detailsIntent).setup().get();
        final TextView paid = (TextView) details.findViewById(R.id.tv_reality_pay);
        // The paid amount fills once the details load; the change button is clicked only after
        // that, so the page has its order.
        waitFor(() -> paid.getText().length() > 0);
        details.findViewById(R.id.tv_change).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // Position 1 is the dialog's second item, the partial cancellation; the first would start
        // the full one.
        choices.performItemClick(null, 1, 1);

        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderChangeSelectActivity.class.getName(), intent.getComponent().getClassName());
        final OrderChangeSelectActivity select = Robolectric.buildActivity(OrderChangeSelectActivity.class, intent).setup().get();
        final ListView travellers = (ListView) select.findViewById(R.id.order_change_list);
        waitFor(() -> travellers.getAdapter().getCount() > 0);
        // The row view is built straight from the adapter, so its card text can be read without
        // waiting for the list to lay it out.
        TextView card = (TextView) travellers.getAdapter().getView(0, null, travellers).findViewById(R.id.order_change_passport);
        assertEquals("Passport  E1234567", card.getText().toString());

        select.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no traveller ticked only shows this toast; the screen stays and the
        // order is untouched.
        assertEquals("请选择退改人员", ShadowToast.getTextOfLatestToast());

        // Ticks the first traveller so the next confirm has someone to cancel.
        travellers.performItemClick(null, 0, 0);
        select.findViewById(R.id.btn_confirm).performClick();
        waitFor(select::isFinishing);
        assertEquals("订单退改成功", ShadowToast.getTextOfLatestToast());
        // The server wrote the new status into the stored order, which is the very object this
        // test holds, so 5 shows here without a reload.
        assertEquals(5, order.getIntValue("ostatus"));
    }
}
