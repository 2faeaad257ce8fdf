/*
 * Walks the order flow of a planned trip with Robolectric. userWithPlannedTrip puts an account, a
 * traveller and a session in the StubServer store, sets the app's current user and plans a trip
 * through the app's own API client; it runs before each test, and it is public static, along with
 * chooseTravellerAndContact and placeOrder, so other tests can use it. loaded() builds
 * OrderLoadingAty and waits until its charge query has filled the shared OrderSession.
 * confirmScreen and mainlandConfirmScreen then add the traveller and contact and build the
 * overseas or zh-rCN confirm page. Tests pass each started intent into the next screen, and async
 * work is awaited by idling the looper or polling with waitFor.
 */
package co.brimelia.ui.order;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import co.brimelia.api.ApiManager;
import co.brimelia.api.query.OrderChargeListQuery;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.CreatedOrderEn;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.business.order.OrderSession;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.orderpay.OrderPaySuccessAty;
import co.brimelia.ui.verify.VerSourceAty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.order.ui.BrimeliaPaymentTermsActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.Dest;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.widget.MyTagLinearLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import stub.server.StubServer;

/**
 * Creating an order of a planned trip, from the loading screen the charge list's buy button
 * opens to the placed order, against the server stand-in (overseas flow, the default locale).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateTest {

    private static StubServer server;
    private String uid;

    /** Before the application starts, so the API client it makes talks to the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Before
    public void userWithPlannedTrip() throws Exception {
        uid = userWithPlannedTrip(server);
    }

    /**
     * A user with one traveller, logged in, and a trip from Beijing to Paris two months ahead
     * planned by the stand-in and taken as the app's current trip; returns the user's id.
     */
    public static String userWithPlannedTrip(StubServer server) throws Exception {
        return userWithPlannedTrip(server, 1);
    }

    /** The same with a trip of the given adults. */
    public static String userWithPlannedTrip(StubServer server, int adults) throws Exception {
        return userWithPlannedTrip(server, adults, new Dest("2001", 3, "Paris"));
    }

    /** The same with a trip through the given cities. */
    public static String userWithPlannedTrip(StubServer server, int adults, Dest... dests) throws Exception {
        // The store's newId gives each call a fresh user, so the lists read from the store hold
        // only this test's data.
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("nickname", "Dora");
        server.store.accounts.put(uid, account);
        JSONObject traveller = new JSONObject();
        traveller.put("id", server.store.newId());
        traveller.put("firstName", "Dora");
        traveller.put("lastName", "Lee");
        JSONObject passport = new JSONObject();
        passport.put("type", 1);
        passport.put("no", "E1234567");
        // A single certificate of type 1 is stored under "certificate" as a JSON array.
        traveller.put("certificate", new JSONArray(Collections.singletonList(passport)));
        server.store.listOf(server.store.travellers, uid).add(traveller);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        // openSession in the store gives the token that the API client sends as this user.
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);

        TripPlan plan = new TripPlan();
        // The same code for from and to makes a round trip out of the given cities.
        plan.setFrom("20001");
        plan.setTo("20001");
        plan.setDest(new ArrayList<>(Arrays.asList(dests)));
        Calendar from = Calendar.getInstance();
        // The dates start two months from now and end four days later; for example, a start on 10
        // March gives an end on 14 March.
        from.add(Calendar.MONTH, 2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, 4);
        plan.setTravelDate(from.getTime(), to.getTime());
        plan.setAdults(adults);
        plan.setRooms(1);
        // The request runs synchronously, and fromReceivedPlan makes the answer the app's current
        // trip, which TravelPlanManager.getInstance then returns.
        TravelPlanManager.fromReceivedPlan(
                ApiManager.getClient().newRequest(plan).execute(ReceiveTripplan.class));
        return uid;
    }

    /** The traveller and contact of the trip's order as the traveller and contact steps leave them. */
    public static void chooseTravellerAndContact(StubServer server, String uid, OrderSession session) {
        // The store's traveller JSON is serialised and parsed back with fastjson, so the session
        // holds the app's Traveler objects.
        session.setTravelers(JSON.parseArray(
                JSON.toJSONString(server.store.listOf(server.store.travellers, uid)), Traveler.class));
        OrderContact contact = new OrderContact();
        contact.setName("Dora Lee");
        contact.setTel("0612345678");
        contact.setEmail("dora@example.com");
        session.saveContact(contact);
    }

    /** The trip's order placed through the app's own queries, as the confirm screen places it. */
    public static JSONObject placeOrder(StubServer server, String uid) throws Exception {
        TravelPlanManager trip = TravelPlanManager.getInstance();
        OrderChargeListQuery charges = new OrderChargeListQuery();
        // The charge query needs the current trip's id and the utime of its received plan.
        charges.tid = trip.getTripId();
        charges.utime = trip.getReceivedPlan().getUtime();
        OrderSession session = OrderSession.getInstance(trip);
        // The charges must be loaded into the session before createOrderQuery can build an order
        // from them.
        session.getVerifier().loadOrderCharge(
                ApiManager.getClient().newRequest(charges).execute(OrderChargeList.class));
        chooseTravellerAndContact(server, uid, session);
        ApiManager.getClient().newRequest(session.createOrderQuery()).execute(CreatedOrderEn.class);
        // Returns the first order in the user's list in the store, which is this order for a
        // freshly made user.
        return server.store.listOf(server.store.orders, uid).get(0);
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward, so posts delayed up to millis also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent nextStarted(Activity activity) {
        // Consumes the intent, so a second call returns the next one started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The loading screen: the charges of the trip reach the session, and after its wait it goes on. */
    private OrderLoadingAty loaded() throws InterruptedException {
        final OrderLoadingAty loading = Robolectric.buildActivity(OrderLoadingAty.class).setup().get();
        // queryTask is cleared once the charge query ends, and by then the charges are in the
        // session.
        waitFor(() -> loading.queryTask == null);
        return loading;
    }

    private OrderSession session() {
        // The order session of the current trip, as the activities fetch it.
        return OrderSession.getInstance(TravelPlanManager.getInstance());
    }

    @Test
    public void loadingLeadsThroughTheTravellersToTheContact() throws Exception {
        OrderLoadingAty loading = loaded();
        // Six seconds takes the loading screen past its wait, after which it finishes and starts
        // the traveller step.
        idle(6000);
        assertTrue(loading.isFinishing());
        Intent travellersIntent = nextStarted(loading);
        assertEquals(OrderTravelerAty.class.getName(), travellersIntent.getComponent().getClassName());

        final OrderTravelerAty travellers = Robolectric.buildActivity(OrderTravelerAty.class, travellersIntent).setup().get();
        waitFor(() -> travellers.travelerAdapter.getCount() > 0);
        ListView list = (ListView) travellers.findViewById(R.id.lv);
        // Selects the first traveller, and btn_next then writes the selection into the session.
        list.performItemClick(list.getChildAt(0), 0, 0);
        travellers.findViewById(R.id.btn_next).performClick();
        // The first name comes from the traveller that userWithPlannedTrip stored.
        assertEquals("Dora", session().getTravelers().get(0).getFirstName());
        Intent contactIntent = nextStarted(travellers);
        assertEquals(OrderCreateContactAty.class.getName(), contactIntent.getComponent().getClassName());

        OrderCreateContactAty contact = Robolectric.buildActivity(OrderCreateContactAty.class, contactIntent).setup().get();
        // the overseas form alone (the mainland form's fields are not on it)
        assertNull(contact.findViewById(R.id.edit_traveler_name));
        ((EditText) contact.findViewById(R.id.edit_traveler_name_new)).setText("Dora Lee");
        ((EditText) contact.findViewById(R.id.edit_traveler_phone_new)).setText("0612345678");
        ((EditText) contact.findViewById(R.id.edit_traveler_email_new)).setText("dora@example.com");
        ((EditText) contact.findViewById(R.id.edit_traveler_addr_line1_new)).setText("1 Rue de Rivoli");
        ((EditText) contact.findViewById(R.id.edit_traveler_addr_city_new)).setText("Paris");
        ((EditText) contact.findViewById(R.id.edit_traveler_addr_province_new)).setText("Ile de France");
        ((EditText) contact.findViewById(R.id.edit_traveler_addr_zip_new)).setText("75001");
        // Saves the form into the session's contact and starts VerSourceAty.
        contact.findViewById(R.id.button_positive).performClick();

        assertEquals("Dora Lee", session().getContact().getName());
        assertEquals(VerSourceAty.class.getName(), nextStarted(contact).getComponent().getClassName());
    }

    /** The confirm screen of a loaded order with its traveller and contact chosen. */
    private ActivityController<OrderCreateConfirmEnAty> confirmScreen() throws InterruptedException {
        // straight on to the confirm page, which waits for the items' check: not the loading page's next step
        loaded().timeoutTimer.cancel();
        chooseTravellerAndContact(server, uid, session());
        return Robolectric.buildActivity(OrderCreateConfirmEnAty.class).setup();
    }

    @Test
    public void aCouponAndACardPlaceTheOrder() throws Exception {
        ActivityController<OrderCreateConfirmEnAty> screen = confirmScreen();
        final OrderCreateConfirmEnAty confirm = screen.get();
        // the coupon row reads the tag that the fee answer sets
        waitFor(() -> confirm.findViewById(R.id.tv_coupon_value).getTag() != null);
        confirm.findViewById(R.id.rl_verify_selection).performClick();
        Intent couponIntent = nextStarted(confirm);
        final OrderCreateCouponAty coupon = Robolectric.buildActivity(OrderCreateCouponAty.class, couponIntent).setup().get();
        ((EditText) coupon.findViewById(R.id.edit_coupon_keyin)).setText("welcome100");
        // subtitleText is the title bar action that applies the typed coupon and closes the
        // screen.
        coupon.titleBar.subtitleText.performClick();
        waitFor(coupon::isFinishing);
        // The typed code reaches the fee query in capitals: "welcome100" becomes "WELCOME100".
        assertEquals("WELCOME100", session().createFeeQuery().getCoupon().get(0).no);

        confirm.findViewById(R.id.rl_credit_card).performClick();
        Intent cardIntent = nextStarted(confirm);
        assertEquals(OrderCreditCard4EnAty.class.getName(), cardIntent.getComponent().getClassName());
        OrderCreditCard4EnAty card = Robolectric.buildActivity(OrderCreditCard4EnAty.class, cardIntent).setup().get();
        fillCard(card, "4111 1111 1111 1111");
        ((SpringCheckBox) card.findViewById(R.id.default_checkbox)).setChecked(true);
        card.findViewById(R.id.order_privilege_add).performClick();
        assertTrue(card.isFinishing());
        // the card's remember choice goes on the order
        assertEquals(1, session().createOrderQuery().getRemember());

        // Pause and resume make the confirm page read the session again, so the fee is asked for
        // anew with the coupon, and the tag moves to 1 once the answer applies it.
        screen.pause().resume();
        final TextView couponValue = (TextView) confirm.findViewById(R.id.tv_coupon_value);
        waitFor(() -> Integer.valueOf(1).equals(couponValue.getTag()));
        assertTrue(couponValue.getText().toString().endsWith("100"));
        ((SpringCheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
        confirm.findViewById(R.id.tv_submit_order).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals(OrderPaySuccessAty.class.getName(), nextStarted(confirm).getComponent().getClassName());
        JSONObject order = server.store.listOf(server.store.orders, uid).get(0);
        // The stored order's ostatus is 0 and its cname is the contact's name.
        assertEquals(0, order.getIntValue("ostatus"));
        assertEquals("Dora Lee", order.getString("cname"));
    }

    private void fillCard(OrderCreditCard4EnAty card, String number) {
        ((EditText) card.findViewById(R.id.card_firstname_text)).setText("Dora");
        ((EditText) card.findViewById(R.id.card_lastname_text)).setText("Lee");
        ((EditText) card.findViewById(R.id.card_number_text)).setText(number);
        // The expiry is three years ahead on day 1. Calendar.MONTH is passed as Calendar returns
        // it, counting from 0, straight to CreditCardDateListener instead of through the picker.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 3);
        new CreditCardDateListener(card).onExpirySet(expiry.get(Calendar.YEAR), expiry.get(Calendar.MONTH), 1);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFirstTapOnTheCardsExpiryOpensItsPicker() throws Exception {
        // In touch mode, a tap on a field that can take focus and does not have it first gives it
        // focus; the test checks that the expiry picker still opens on that first tap.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        OrderCreateConfirmEnAty confirm = confirmScreen().get();
        confirm.findViewById(R.id.rl_credit_card).performClick();
        OrderCreditCard4EnAty card = Robolectric.buildActivity(OrderCreditCard4EnAty.class, nextStarted(confirm)).setup().get();
        // Tapping another field first puts focus elsewhere, and the count is taken after it so
        // that only the expiry tap's dialog is counted.
        StandIn.tap(card.findViewById(R.id.card_firstname_text));
        int shown = ShadowDialog.getShownDialogs().size();
        StandIn.tap(card.findViewById(R.id.card_expire_date_text));

        // Exactly one new dialog: the expiry picker.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aCardNumberThatFailsItsCheckDigitIsRefused() throws Exception {
        OrderCreateConfirmEnAty confirm = confirmScreen().get();
        confirm.findViewById(R.id.rl_credit_card).performClick();
        OrderCreditCard4EnAty card = Robolectric.buildActivity(OrderCreditCard4EnAty.class, nextStarted(confirm)).setup().get();
        // Only the last digit differs from the number accepted elsewhere, so the check digit
        // fails.
        fillCard(card, "4111 1111 1111 1112");
        card.findViewById(R.id.order_privilege_add).performClick();

        assertEquals("Please enter a valid card number", ShadowToast.getTextOfLatestToast());
        // The card screen stays open and no card is stored in the guarantee state.
        assertFalse(card.isFinishing());
        assertNull(session().getGuaranteeState().getCreditCard());
    }

    @Test
    public void everyTravellersTagCountedAsShownSitsInTheTagRow() throws Exception {
        // five travellers whose tags just fill one row
        uid = userWithPlannedTrip(server, 5);
        for (String first : new String[] {"Olivia", "Michael", "Sophia", "Charlotte"}) {
            JSONObject traveller = new JSONObject();
            traveller.put("id", server.store.newId());
            traveller.put("firstName", first);
            traveller.put("lastName", "Johnson");
            server.store.listOf(server.store.travellers, uid).add(traveller);
        }
        OrderCreateConfirmEnAty confirm = confirmScreen().get();
        waitFor(() -> confirm.findViewById(R.id.tv_coupon_value).getTag() != null);
        MyTagLinearLayout tags = (MyTagLinearLayout) confirm.findViewById(R.id.tag_tl);

        assertEquals(5, tags.getShowedTagCount());
        // Each shown tag's right and bottom edges must lie within the tag row's width and height.
        for (int i = 0; i < tags.getShowedTagCount(); i++) {
            View tag = tags.getChildAt(i);
            assertTrue(((TextView) tag).getText() + " lies outside the tag row",
                    tag.getRight() <= tags.getWidth() && tag.getBottom() <= tags.getHeight());
        }
    }

    /** The confirm screen of the mainland flow (tests run it under zh-rCN) for a loaded order. */
    private OrderCreateConfirmAty mainlandConfirmScreen() throws InterruptedException {
        // Unlike confirmScreen, the loading page's timer is left running here.
        loaded();
        chooseTravellerAndContact(server, uid, session());
        return Robolectric.buildActivity(OrderCreateConfirmAty.class).setup().get();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theSummaryRowsReopenThePriceCheckTheGuaranteeFeesAndTheCoupons() throws Exception {
        OrderCreateConfirmAty confirm = mainlandConfirmScreen();
        // once the trip's items are checked: the counts of the chosen legs and hotels, the hotel's amount
        TextView hotelAmount = (TextView) confirm.findViewById(R.id.adult_price_text);
        // The amount is only read once its view is shown and has text.
        waitFor(() -> hotelAmount.isShown() && hotelAmount.length() > 0);
        // The expected text is ¥ and the whole part of the first hotel's total price at route
        // index 1.
        assertEquals("¥" + TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(1).getHotel().get(0).getTotalPrice().intValue(),
                hotelAmount.getText().toString());
        assertEquals("× 2", ((TextView) confirm.findViewById(R.id.child_count_text)).getText().toString());
        // the transport count row, then the hotel count row
        confirm.findViewById(R.id.child_coupon_row).performClick();
        // Each click is checked with its own consumed intent: mode 1 for the transport row, mode 2
        // for the hotel row.
        assertEquals(1, nextStarted(confirm).getIntExtra("mode", 0));
        confirm.findViewById(R.id.adult_coupon_row).performClick();
        assertEquals(2, nextStarted(confirm).getIntExtra("mode", 0));
        confirm.findViewById(R.id.discount_row).performClick();
        assertEquals(OrderGuanteeDetailsAty.class.getName(), nextStarted(confirm).getComponent().getClassName());
        confirm.findViewById(R.id.add_coupon_text).performClick();
        assertEquals(OrderCreateCouponAty.class.getName(), nextStarted(confirm).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void confirmWaitsWhileThePriceCheckRunsThenTheChargeComes() throws Exception {
        loaded();
        chooseTravellerAndContact(server, uid, session());
        // the price check's next step checks the items again as the confirm page opens
        session().doSubmit(true);
        OrderCreateConfirmAty confirm = Robolectric.buildActivity(OrderCreateConfirmAty.class).setup().get();
        View submit = confirm.findViewById(R.id.iv_confirm_order);
        assertFalse(submit.isEnabled());
        TextView total = (TextView) confirm.findViewById(R.id.orderStatusPrice);
        waitFor(() -> submit.isEnabled() && !confirm.progressDialog.isShowing());
        // A total that is not ¥0 shows that the charge arrived before Submit became enabled.
        assertNotEquals("¥0", total.getText().toString());
        submit.performClick();

        assertPlacedAt(total);
    }

    /** The order Submit placed, once placed, costs the total its confirm page shows (transport, hotel and fee). */
    private void assertPlacedAt(TextView total) throws Exception {
        waitFor(() -> !server.store.listOf(server.store.orders, uid).isEmpty());
        // The store keeps the price as a bare number, so ¥ is prefixed before comparing it with
        // the shown total.
        assertEquals(total.getText().toString(), "¥" + server.store.listOf(server.store.orders, uid).get(0).getString("price"));
    }

    @Test
    public void overseasSubmitWithACardWaitsForThePriceCheckThenPlacesTheCharge() throws Exception {
        ActivityController<OrderCreateConfirmEnAty> screen = confirmScreen();
        // The check starts after setup, so it runs while the card is added and the page is paused
        // and resumed.
        session().doSubmit(true);
        OrderCreateConfirmEnAty confirm = screen.get();
        confirm.findViewById(R.id.rl_credit_card).performClick();
        OrderCreditCard4EnAty card = Robolectric.buildActivity(OrderCreditCard4EnAty.class, nextStarted(confirm)).setup().get();
        fillCard(card, "4111 1111 1111 1111");
        card.findViewById(R.id.order_privilege_add).performClick();
        screen.pause().resume();
        View submit = confirm.findViewById(R.id.tv_submit_order);
        // Submit stays disabled until the terms box is ticked and the price check has finished.
        assertFalse(submit.isEnabled());
        ((SpringCheckBox) confirm.findViewById(R.id.cb_agree)).setChecked(true);
        waitFor(() -> submit.isEnabled() && !confirm.progressDialog.isShowing());
        submit.performClick();

        assertPlacedAt((TextView) confirm.findViewById(R.id.orderStatusPrice));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theGuaranteeFormPutsTheCardOnTheOrder() throws Exception {
        OrderCreateConfirmAty confirm = mainlandConfirmScreen();
        // cardRow on the fee view opens the guarantee form.
        confirm.feeView.cardRow.performClick();
        Intent formIntent = nextStarted(confirm);
        assertEquals(OrderCreateGuaranteeAty.class.getName(), formIntent.getComponent().getClassName());

        OrderCreateGuaranteeAty form = Robolectric.buildActivity(OrderCreateGuaranteeAty.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.edit_card_lastname)).setText("Lee");
        ((EditText) form.findViewById(R.id.edit_card_firstname)).setText("Dora");
        ((EditText) form.findViewById(R.id.edit_card_number)).setText("5500 0000 0000 0004");
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 3);
        // The expiry goes straight into GuaranteeDateListener, as in fillCard.
        new GuaranteeDateListener(form).onExpirySet(expiry.get(Calendar.YEAR), expiry.get(Calendar.MONTH), 1);
        form.findViewById(R.id.button_guarantee_confirm).performClick();

        assertTrue(form.isFinishing());
        assertTrue(session().getGuaranteeState().isGuaranteeEnabled());
        // getLase4No keeps the card's last four digits, here 0004.
        assertEquals("0004", session().getGuaranteeState().getCreditCard().getLase4No());
    }

    @Test
    public void theTermsLinkOpensThePaymentTermsWithTheirText() throws Exception {
        OrderCreateConfirmEnAty confirm = confirmScreen().get();
        TextView link = (TextView) confirm.findViewById(R.id.tv_terms_acp_link);
        assertEquals("I have read and agree to the terms of service", link.getText().toString());
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent terms = nextStarted(confirm);
        assertEquals(BrimeliaPaymentTermsActivity.class.getName(), terms.getComponent().getClassName());

        BrimeliaPaymentTermsActivity page = Robolectric.buildActivity(BrimeliaPaymentTermsActivity.class, terms).setup().get();
        assertEquals("Payment terms", ((TextView) page.findViewById(R.id.top_text_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement/brimelia_payment_en.html", url);
        try (InputStream text = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(text.readAllBytes(), StandardCharsets.UTF_8).contains("<li>"));
        }
    }

    @Test
    public void droppingTheCouponTakesItsDiscountOffTheScreen() throws Exception {
        ActivityController<OrderCreateConfirmEnAty> screen = confirmScreen();
        final OrderCreateConfirmEnAty confirm = screen.get();
        final TextView couponValue = (TextView) confirm.findViewById(R.id.tv_coupon_value);
        // The coupon is applied as in aCouponAndACardPlaceTheOrder, until the tag shows 1.
        waitFor(() -> couponValue.getTag() != null);
        confirm.findViewById(R.id.rl_verify_selection).performClick();
        final OrderCreateCouponAty coupon = Robolectric.buildActivity(OrderCreateCouponAty.class, nextStarted(confirm)).setup().get();
        ((EditText) coupon.findViewById(R.id.edit_coupon_keyin)).setText("welcome100");
        coupon.titleBar.subtitleText.performClick();
        waitFor(coupon::isFinishing);
        screen.pause().resume();
        waitFor(() -> Integer.valueOf(1).equals(couponValue.getTag()));

        // a tap on the coupon row offers to drop it
        confirm.findViewById(R.id.rl_verify_selection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the dialog's positive button posted, so both coupon texts are cleared before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", couponValue.getText().toString());
        assertEquals("", ((TextView) confirm.findViewById(R.id.tv_coupon_detail)).getText().toString());
    }
}
