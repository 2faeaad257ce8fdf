/*
 * Takes an unpaid order from the charge list through the payment screen to its result pages, under
 * a zh-rCN locale. Before each test a trip is planned and an unpaid order is put into the shared
 * server's store. openPaymentFromChargeList opens the payment page and keeps its
 * ActivityController, so a later intent can be delivered to the page that is already running.
 * PayTask's static paid flag decides what the payment SDK answers, and it is reset after each
 * test. Result pages are read through title() and their button ids.
 */
package co.brimelia.ui.orderpay;

import static com.brimelia.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.ui.ordercharglist.OrderChargeListAty;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/**
 * Paying a trip's order from its charge list: the list shows the unpaid order with its pay button,
 * which opens the payment screen; Alipay's stand-in answers unpaid, so the app opens its failure
 * page, whose "again" button goes back to pay. Only when the test itself sets the stand-in paid does
 * the app open its success page. With a WeChat client on the phone, WeChat is handed the server's
 * payment data, and its answer (unpaid) comes back to the payment page, which opens the failure
 * page. Each page shows its title and its buttons' labels. (A user
 * in mainland China: others get a notice in place of the payment page.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OrderPayTest {
    private static StubServer server;
    private ReceiveTripplan trip;
    private String orderId;
    private String uid;
    /**
     * Kept as a controller rather than just the activity, because the WeChat test must call
     * newIntent on the running page.
     */
    private ActivityController<BrimeliaOrderPayAty> payScreen;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the application is made, so its API client is built for this server
        server = StandIn.shared();
    }

    @Before
    public void planTripWithUnpaidOrder() throws Exception {
        uid = StandIn.planTrip(server, 4, new Dest("3001", "Rome"));
        trip = TravelPlanManager.getInstance().getReceivedPlan();

        JSONObject order = new JSONObject();
        // The id is kept so the WeChat test can find it inside the prepay data.
        orderId = server.store.newId();
        order.put("orderid", orderId);
        order.put("tid", trip.getTid());
        order.put("otype", "1");
        order.put("ostatus", 0);
        order.put("price", "1000");
        order.put("paydue", System.currentTimeMillis() + 1800 * 1000L);
        server.store.listOf(server.store.orders, uid).add(order);
    }

    @After
    public void unpaid() {
        // setPaid is static, so without this reset a paid answer from one test would carry over
        // into the next.
        PayTask.setPaid(false);
    }

    /** Opens the charge list, waits for the unpaid order's pay button and opens the payment page. */
    private BrimeliaOrderPayAty openPaymentFromChargeList() throws Exception {
        final OrderChargeListAty list = Robolectric.buildActivity(OrderChargeListAty.class).setup().get();
        final View payButton = list.findViewById(R.id.user_booking_btn_pay);
        // The pay button shows once the unpaid order has loaded.
        waitFor(() -> payButton.getVisibility() == View.VISIBLE);
        payButton.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(BrimeliaOrderPayAty.class.getName(), intent.getComponent().getClassName());
        payScreen = Robolectric.buildActivity(BrimeliaOrderPayAty.class, intent).setup();
        final BrimeliaOrderPayAty pay = payScreen.get();
        final TextView price = (TextView) pay.findViewById(R.id.price);
        // The price comes in after its own request; the ¥ prefix is taken as the sign that it has
        // arrived.
        waitFor(() -> price.getText().toString().startsWith("¥"));
        // the stored order's price (a coupon taken off), not the trip's price with the fee
        assertEquals("¥ 1000", price.getText().toString());
        return pay;
    }

    /**
     * Clicks the Alipay option, waits until the page has started whatever screen the payment's
     * answer leads to, and returns that intent.
     */
    private static Intent afterAlipay(final BrimeliaOrderPayAty pay) throws Exception {
        pay.findViewById(R.id.alipay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return shadowOf(pay).getNextStartedActivity();
    }

    @Test
    public void unpaidAlipayAnswerOpensTheFailurePage() throws Exception {
        BrimeliaOrderPayAty pay = openPaymentFromChargeList();
        Intent next = afterAlipay(pay);

        assertEquals(OrderPayFailAty.class.getName(), next.getComponent().getClassName());
        Activity fail = Robolectric.buildActivity(OrderPayFailAty.class, next).setup().get();
        assertEquals("Payment failed", title(fail));
        assertEquals("Pay later", ((TextView) fail.findViewById(R.id.later)).getText().toString());
        TextView again = (TextView) fail.findViewById(R.id.again);
        assertEquals("Pay again", again.getText().toString());
        again.performClick();
        // Pay again ends the failure page with RESULT_OK for whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(fail).getResultCode());
    }

    @Test
    public void paidAlipayAnswerOpensTheSuccessPage() throws Exception {
        BrimeliaOrderPayAty pay = openPaymentFromChargeList();
        // Set after the page is open and before the click, so only this payment gets the paid
        // answer.
        PayTask.setPaid(true);

        Intent next = afterAlipay(pay);

        assertEquals(OrderPaySuccessAty.class.getName(), next.getComponent().getClassName());
        // On a paid answer the payment page finishes itself as it starts the success page.
        assertTrue(pay.isFinishing());
        Activity success = Robolectric.buildActivity(OrderPaySuccessAty.class, next).setup().get();
        assertEquals("Payment successful", title(success));
        assertEquals("View the order", ((TextView) success.findViewById(R.id.again)).getText().toString());
    }

    /** A WeChat client on the phone; gives the screen it opens at. */
    public static ComponentName installWeChat() {
        // Registers a package with a launcher activity and its MAIN/LAUNCHER filter in
        // Robolectric's package manager, so a lookup of the client's package and its launch screen
        // finds them.
        PackageManager phone = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(phone).installPackage(wechat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(phone).addActivityIfNotPresent(launcher);
        shadowOf(phone).addIntentFilterForActivity(launcher, main);
        return launcher;
    }

    @Test
    public void weChatIsHandedTheServersPaymentData() throws Exception {
        ComponentName launcher = installWeChat();
        BrimeliaOrderPayAty pay = openPaymentFromChargeList();
        pay.findViewById(R.id.wechat).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);

        // WeChat's answer (unpaid) comes to the app's entry screen, which hands it back to the pay page
        Intent answer = shadowOf(pay).getNextStartedActivity();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(launcher, next.getComponent());
        // The prepay data is the server's string built from the stored order's id and its amount,
        // 1000.
        assertEquals("order=" + orderId + "&amount=1000", next.getStringExtra("prepayId"));
        // Only the sign's length, 32 characters, is checked.
        assertEquals(32, next.getStringExtra("sign").length());
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry screen finishes at once and starts an intent back to the payment page;
        // newIntent on payScreen delivers that intent to the page that is already running.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        payScreen.newIntent(shadowOf(entry).getNextStartedActivity());
        assertEquals(OrderPayFailAty.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The stored order stays at ostatus 0, so the unpaid answer changed nothing on the server.
        assertEquals(0, server.store.listOf(server.store.orders, uid).get(0).getIntValue("ostatus"));
    }

    /** The first line of a result page. */
    private static String title(Activity page) {
        // The title is taken as the first child of the content root's first child, so the test
        // depends on the order of the result page's top views.
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
