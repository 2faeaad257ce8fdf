/*
 * Drives the orders screens through Robolectric against one shared server. Each flow takes the
 * intent that the previous activity started from its shadow and builds the next activity from it.
 * The first test places an order with the OrderCreateTest helpers, then goes from the home menu to
 * the orders list, the details page, the pay page, the WeChat entry activity and back to the pay
 * page. Two tests recreate a host that holds the orders UI, and one draws a single adapter row
 * built from products made by hand.
 */
package com.brimelia.order.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.ui.order.OrderCreateTest;
import co.brimelia.ui.orderpay.OrderPayTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.activity.HomeActivity;
import com.brimelia.order.entry.HotelProduct;
import com.brimelia.order.entry.OrderSummary;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.pay.test.PayTest;
import com.brimelia.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

/**
 * My orders on the home screen: the placed (unpaid) order is listed, and a tap opens its details with
 * its legs and hotel, its service fee and status bar (native graphics, where drawables decode as on a device); their pay button opens
 * the pay page with its three channels. WeChat's answer (unpaid) comes back to that page, which shows its failure dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrdersTest {

    /**
     * Filled once per class and never stopped here, so orders placed by one test stay in its store
     * for the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Test
    public void thePlacedOrderIsListedAndItsDetailsOpen() throws Exception {
        // A user whose trip is already planned; the returned uid later selects that user's orders
        // in the server's store.
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        JSONObject order = OrderCreateTest.placeOrder(server, uid);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the sliding menu's second row: my orders
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 1, 1);
        // Runs the menu's fragment transaction now, so the orders list exists before it is looked
        // up.
        home.getSupportFragmentManager().executePendingTransactions();
        final ListView list = (ListView) home.findViewById(R.id.order_list);
        // Rows arrive from the server after setup, so this waits until the adapter holds more than
        // its header and footer rows, that is, at least one order.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first order sits just after the headers; with one header view its position is 1.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);

        // Takes the intent off the shadow's queue, so a later call sees only activities started
        // after this one.
        Intent details = shadowOf(home).getNextStartedActivity();
        // The row carries the order's id under the "id" extra, and the details page is built from
        // that same intent.
        assertEquals(order.getString("orderid"), details.getStringExtra("id"));
        final OrderDetailsAty page = Robolectric.buildActivity(OrderDetailsAty.class, details).setup().get();
        final TextView paid = (TextView) page.findViewById(R.id.tv_reality_pay);
        // The details load asynchronously, so the text is compared only once it is no longer
        // empty.
        waitFor(() -> paid.getText().length() > 0);
        assertEquals(order.getString("price"), paid.getText().toString());
        assertEquals("￥50", ((TextView) page.findViewById(R.id.tv_service_cost)).getText().toString());
        // the trip's two legs and its hotel
        ListView items = (ListView) page.findViewById(R.id.order_detail_list);
        // Only the item rows are counted, without header and footer, which gives two legs plus one
        // hotel.
        assertEquals(3, items.getCount() - items.getHeaderViewsCount() - items.getFooterViewsCount());
        assertNotNull(((ImageView) page.findViewById(R.id.iv_order_status)).getDrawable());

        page.findViewById(R.id.tv_change).performClick();
        Intent payment = shadowOf(page).getNextStartedActivity();
        assertEquals(PayTest.class.getName(), payment.getComponent().getClassName());
        // Called before the pay page is built, so the page's setup already runs with it in effect.
        OrderPayTest.installWeChat();
        ActivityController<PayTest> payPage = Robolectric.buildActivity(PayTest.class, payment).setup();
        PayTest pay = payPage.get();
        assertEquals("Alipay", ((TextView) pay.findViewById(R.id.alipay)).getText().toString());
        assertEquals("UnionPay", ((TextView) pay.findViewById(R.id.yinlian)).getText().toString());
        assertEquals("WeChat Pay", ((TextView) pay.findViewById(R.id.weixin)).getText().toString());

        pay.findViewById(R.id.weixin).performClick();
        // The WeChat request starts its activity asynchronously; peeking leaves the intent queued
        // for the next line to take.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity from that intent makes its setup start the intent back to
        // the pay page.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayTest.class.getName(), back.getComponent().getClassName());
        // Delivers the returned intent to the pay page that already exists instead of building a
        // new one, so the failure dialog appears on that page.
        payPage.newIntent(back);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        // The unpaid answer leaves the user's first stored order at status 0.
        assertEquals(0, server.store.listOf(server.store.orders, uid).get(0).getIntValue("ostatus"));
    }

    @Test
    public void theOrdersPageOutlivesTheScreensRecreation() throws Exception {
        OrderCreateTest.userWithPlannedTrip(server);
        // The controller is kept because recreate is called on it, not on the activity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ListView) home.get().findViewById(R.id.home_menu)).performItemClick(null, 1, 1);
        // Attaches the orders fragment before recreation, so the system rebuilds it along with the
        // activity.
        home.get().getSupportFragmentManager().executePendingTransactions();
        // as on a rotation: the system builds its fragments again
        home.recreate();

        // A failure while the fragments were rebuilt would throw out of recreate, so reaching this
        // check means the rebuilt screen has its content view.
        assertNotNull(home.get().findViewById(R.id.home_content));
    }

    /** An orders tab that the system keeps over a recreation shows one list, its orders in it, and holds no other. */
    @Test
    public void aRecreatedOrdersTabHoldsOneListShown() throws Exception {
        OrderCreateTest.placeOrder(server, OrderCreateTest.userWithPlannedTrip(server));
        // A bare FragmentActivity holds the tab, so only the tab's own fragments are in play.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag is how the rebuilt instance is found after recreation, since recreate replaces
        // every fragment object.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyOrderStatusTabFg("1"), "tab").commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate();

        final ListView list = (ListView) host.get().findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Copied into a new list so null slots can be removed without touching the manager's list.
        List<Fragment> lists = new ArrayList<>(host.get().getSupportFragmentManager().findFragmentByTag("tab").getChildFragmentManager().getFragments());
        // removeAll drops every null entry, not just the first.
        lists.removeAll(Collections.singleton(null));
        // A list restored by the system plus one added again by the tab would make this 2.
        assertEquals(1, lists.size());
        // isShown is true only when the view and all of its ancestors are visible and attached to
        // a window.
        assertTrue(lists.get(0).getView().isShown());
    }

    /** A paid order of a hotel and then one bus leg shows the leg in its row's second line. */
    @Test
    public void aSingleBusLegShowsInTheSecondLine() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        // The list is the parent that getView receives.
        MyOrderListAdapter adapter = new MyOrderListAdapter(host, list);
        HotelProduct hotel = new HotelProduct();
        hotel.setDate("20270301-20270303");
        TrafficProduct bus = new TrafficProduct();
        bus.setRouteIndex(1);
        bus.setMode("bus");
        bus.setStartTime("20270303_08:30");
        bus.setFromToCitys("Paris|Lyon");
        OrderSummary order = new OrderSummary();
        order.setId("1");
        order.setStatus("1");
        order.setPrice("120");
        order.setProducts(Arrays.asList(hotel, bus));
        adapter.setData(Collections.singletonList(order));

        // A null convertView makes the adapter inflate a fresh row for the single order.
        View row = adapter.getView(0, null, list);
        host.setContentView(row);
        // Runs the layout and posted work of the newly set content before the row is captured and
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.shoot(host, "order-bus-second-line");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_taxi).getVisibility());
        // The bus leg's start time is shown as month and day, followed by its "from|to" cities
        // joined with a dash.
        assertEquals("03月03日 Paris-Lyon", ((TextView) row.findViewById(R.id.tv_title_taxi)).getText().toString());
    }
}
