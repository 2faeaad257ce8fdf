/*
 * Walks the older booking flow in Robolectric against a shared server: cart fares are checked,
 * then rooms, then the order screen, each built from the intent that PriceConfirmTest.next takes
 * from the previous screen. A contact placed on the order screen opens the pay page, whose answer
 * is unpaid unless a test switches PayTask's static paid flag on, and a paid answer leads through
 * the success page to the order's details. Other tests check the order screen's expandable groups
 * and their terms links, the success page's late total, and that the order total stays fares plus
 * rooms plus a fee of 50 when a flight fare lacks its duration or the trip has a bus leg.
 */
package com.brimelia.order.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import co.brimelia.ui.order.OrderCreateTest;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.dialog.HotelSelectInfoActivity;
import com.brimelia.confim.dialog.TrafficSelectSourceActivity;
import com.brimelia.confim.ui.HotelConfimActivity;
import com.brimelia.confim.ui.PriceConfirmTest;
import com.brimelia.confim.ui.TrafficConfimActivity;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.order.OrderDetailsModel;
import com.brimelia.pay.ShopCartTest;
import com.brimelia.pay.test.PayTest;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.pay.traveler.TravelerActivityTest;
import com.brimelia.pay.ui.PaySuccessActivity;
import com.brimelia.travel.entity.Dest;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrafficVerificationData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import telvalix.task.multi.MultiTaskQuery;
import telvalix.task.multi.ticket.TicketCheckTask;

/**
 * The order of the older booking flow: the checked products with the contact; a phone number of
 * the wrong length is refused, a right one places the order, and its payment page opens; the
 * payment provider's stand-in answers unpaid, so the page tells the payment failed; set paid by
 * the test, it opens the success page, which leads to the order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfimTest {

    /**
     * Filled once per class; its store is read to check the orders placed by these tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /**
     * Fills all four contact fields, and only the phone number varies; a 10-digit number such as
     * "1381234567" is refused, while the 11-digit one in payment() places the order.
     */
    private static void contact(OrderConfimActivity screen, String tel) {
        ((EditText) screen.findViewById(R.id.et_contactname)).setText("Dora Lee");
        ((EditText) screen.findViewById(R.id.et_contacttel)).setText(tel);
        ((EditText) screen.findViewById(R.id.et_contactyouxiang)).setText("dora@example.com");
        ((EditText) screen.findViewById(R.id.et_contact_address)).setText("1 Rue de Rivoli, Paris");
    }

    /**
     * Scans every dialog shown so far rather than only the latest one, so a dialog opened
     * afterwards cannot hide the match; dialogs that are closed or have no msg view are skipped.
     */
    private static boolean paymentFailedShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(R.id.msg);
            if (dialog.isShowing() && message != null && "支付失败".equals(message.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The order screen after the cart's products are checked. */
    private static OrderConfimActivity orderScreen() throws Exception {
        // The cart's checked fares give the intent that the rooms screen is built from.
        HotelConfimActivity rooms = Robolectric.buildActivity(HotelConfimActivity.class,
                PriceConfirmTest.next(PriceConfirmTest.checkedFares(server))).setup().get();
        // The rooms screen in turn gives the order screen's intent, so the order screen sees both
        // the fares and the rooms.
        return Robolectric.buildActivity(OrderConfimActivity.class, PriceConfirmTest.next(rooms)).setup().get();
    }

    /** Places the order with a right contact; the payment page it opens, with the order's price shown. */
    private static PayTest payment(OrderConfimActivity screen) throws Exception {
        contact(screen, "13812345678");
        // Placing the order goes through the server, so the pay page's intent appears only later;
        // it is peeked until present, then taken.
        screen.findViewById(R.id.tv_bottom_next_step).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PayTest pay = Robolectric.buildActivity(PayTest.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView total = (TextView) pay.findViewById(R.id.tv_totalcost);
        // The pay page fills its total after setup; callers compare against it only once it is
        // set.
        waitFor(() -> total.getText().length() > 0);
        return pay;
    }

    @Test
    public void theContactPlacesTheOrderAndUnpaidPaymentFails() throws Exception {
        OrderConfimActivity screen = orderScreen();
        contact(screen, "1381234567");
        // With the 10-digit number no next screen is started, so next returns null.
        assertNull(PriceConfirmTest.next(screen));
        assertEquals("Please enter an 11-digit mobile number", ShadowToast.getTextOfLatestToast());

        PayTest pay = payment(screen);
        // The user's first stored order is the one just placed.
        JSONObject order = server.store.listOf(server.store.orders, UserApplication.getInstance().getCurrentUser().getUid()).get(0);
        assertEquals(order.getString("orderid"), pay.getIntent().getStringExtra("id"));
        assertEquals("Dora Lee", order.getString("cname"));
        assertEquals(order.getString("price"), ((TextView) pay.findViewById(R.id.tv_totalcost)).getText().toString());
        // the trip's fares and rooms with the ¥50 service fee that the order screen adds
        int[] planned = ShopCartTest.plannedPrices(server);
        // The stored price is the two planned sums plus the fee; for example, planned prices of
        // 1200 and 800 give "2050".
        assertEquals(String.valueOf(planned[0] + planned[1] + 50), order.getString("price"));
        pay.findViewById(R.id.alipay).performClick();
        // Passes the scan as a condition, so the wait ends as soon as any shown dialog carries the
        // failure message.
        waitFor(OrderConfimTest::paymentFailedShown);
        // Fails the test if the wait ended without that dialog on screen.
        assertTrue(paymentFailedShown());
    }

    @Test
    public void aPaidAnswerOpensTheSuccessPageWhichLeadsToTheOrder() throws Exception {
        PayTest pay = payment(orderScreen());
        // A static switch that all tests share; the finally block turns it off even if the wait
        // throws, so the other tests still get the unpaid answer.
        PayTask.setPaid(true);
        try {
            pay.findViewById(R.id.alipay).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            PayTask.setPaid(false);
        }
        // The paid answer starts the success page instead of showing the failure dialog.
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());

        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        page.findViewById(R.id.tv_checkorder).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailsAty.class.getName(), details.getComponent().getClassName());
        // The order id passes unchanged from the pay page through the success page to the details.
        assertEquals(pay.getIntent().getStringExtra("id"), details.getStringExtra("id"));
    }

    /** On a phone, the opened hotel and transport groups show their rows' Terms, whose taps open the change terms. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRowsShownTermsOpenTheirChangeTerms() throws Exception {
        // Touch mode is set before the screen is built, so the screen starts in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        OrderConfimActivity screen = orderScreen();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.eplv_orderconfim);
        // Turns group 1's packed position into its flat list position, then subtracts the first
        // visible position to get the index among the views on screen; a header at flat position 3
        // with position 0 first visible is child 3.
        StandIn.tap(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)) - list.getFirstVisiblePosition()));
        // The terms view exists only after the group has expanded and its child rows have been
        // drawn.
        waitFor(() -> list.isGroupExpanded(1) && screen.findViewById(R.id.tv_terms_hotel) != null);
        View terms = screen.findViewById(R.id.tv_terms_hotel);
        StandIn.tap(terms);
        assertEquals(HotelSelectInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        StandIn.tap(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)) - list.getFirstVisiblePosition()));
        waitFor(() -> list.isGroupExpanded(0) && screen.findViewById(R.id.tv_terms_traffic) != null);
        // Scrolls half a screen so the transport group's terms come into view; the idle then lays
        // out the rows brought in.
        list.scrollListBy(list.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.shoot(screen, "hterms-ticket-terms");
        StandIn.tap(screen.findViewById(R.id.tv_terms_traffic));
        assertEquals(TrafficSelectSourceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The success page opened before the order's details are loaded shows the total once they come. */
    @Test
    public void theSuccessPageShowsTheTotalOnceTheDetailsCome() throws Exception {
        PayTest pay = payment(orderScreen());
        String id = pay.getIntent().getStringExtra("id");
        BrimeliaUser user = UserApplication.getInstance().getCurrentUser();
        // Removing the cached details for this token, uid and id makes the success page load them
        // itself.
        OrderDetailsModel.remove(user.getToken(), user.getUid(), id);
        PaySuccessActivity.start(pay, id);
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        TextView total = (TextView) page.findViewById(R.id.tv_totalcost);
        // The pay page's total is the value that the success page should end up showing.
        String price = ((TextView) pay.findViewById(R.id.tv_totalcost)).getText().toString();
        waitFor(() -> price.equals(total.getText().toString()));
        assertEquals(price, total.getText().toString());
    }

    /** A checked flight fare that came without its duration still gives the order screen its total. */
    @Test
    public void aFlightFareWithoutItsDurationStillGivesTheOrderItsTotal() throws Exception {
        TrafficConfimActivity fares = PriceConfirmTest.checkedFares(server);
        int flights = 0;
        // Visits every fare in the results of each query held by the TicketCheckTask singleton and
        // clears its duration, counting the fares touched.
        for (MultiTaskQuery<?, List<TrafficVerificationData>> check : TicketCheckTask.get().getQuerys()) {
            for (TrafficVerificationData leg : check.getResult()) {
                for (FlightVerificationInfo fare : leg.getFlightverificationinfolist()) {
                    fare.setDur_sub(null);
                    flights++;
                }
            }
        }
        // Guards against an empty loop, which would leave every duration in place and make the
        // check prove nothing.
        assertTrue(flights > 0);
        assertOrderTotalAfter(fares);
    }

    /** A trip whose Florence-Rome leg is the seed's bus: the order screen's total holds the bus fare too. */
    @Test
    public void aBusLegAddsItsOwnFareToTheTotal() throws Exception {
        // Plans a new trip that runs through the two given destinations, so its cart holds the bus
        // leg.
        OrderCreateTest.userWithPlannedTrip(server, 1, new Dest("3002", 2, "Florence"), new Dest("3001", 2, "Rome"));
        TravelerActivity travellers = Robolectric.buildActivity(TravelerActivity.class,
                ShopCartTest.toTravellers(ShopCartTest.cartOfTrip())).setup().get();
        // A saved traveller has to be chosen before the travellers screen gives the intent for the
        // checking screen.
        TravelerActivityTest.chooseSavedTraveller(travellers);
        ExamineLoadingActivity loading = Robolectric.buildActivity(ExamineLoadingActivity.class,
                PriceConfirmTest.next(travellers)).setup().get();
        // The checking screen starts the fares screen only after its checks finish.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        TrafficConfimActivity fares = Robolectric.buildActivity(TrafficConfimActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup().get();
        assertOrderTotalAfter(fares);
    }

    /** The rooms and order screens after the checked fares: the total is the trip's fares and rooms with the service fee. */
    private static void assertOrderTotalAfter(TrafficConfimActivity fares) throws Exception {
        // The same rooms-then-order chain as orderScreen, but starting from the fares screen that
        // the caller passes in.
        HotelConfimActivity rooms = Robolectric.buildActivity(HotelConfimActivity.class, PriceConfirmTest.next(fares)).setup().get();
        OrderConfimActivity screen = Robolectric.buildActivity(OrderConfimActivity.class, PriceConfirmTest.next(rooms)).setup().get();

        int[] planned = ShopCartTest.plannedPrices(server);
        // The expected total is the same sum as the stored order price: both planned amounts plus
        // the fee of 50.
        String expected = String.valueOf(planned[0] + planned[1] + 50);
        TextView total = (TextView) screen.findViewById(R.id.tv_bottom_total_cost);
        // The order screen's bottom total is set asynchronously, so the test waits for the exact
        // string before asserting.
        waitFor(() -> expected.equals(total.getText().toString()));
        assertEquals(expected, total.getText().toString());
    }
}
