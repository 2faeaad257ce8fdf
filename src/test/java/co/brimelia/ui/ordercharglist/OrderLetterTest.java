/*
 * Checks the confirmation letter of a paid hotel order. A user with a planned trip and a placed
 * order is set up through OrderCreateTest's helpers on the shared server, and the order is then
 * marked paid by the test itself. ChargDetailsAty is started through its own start method from a
 * plain Activity, and its confirm button starts the letter screen. The letter's first radio button
 * names the hotel and carries the letter page's URL in its tag, and that page is fetched and read.
 */
package co.brimelia.ui.ordercharglist;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import co.brimelia.ui.order.OrderConfirmLilterAty;
import co.brimelia.ui.order.OrderCreateTest;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.travel.TravelPlanManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/** The confirmation letter of a booked hotel, from its charge details. */
@RunWith(RobolectricTestRunner.class)
public class OrderLetterTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    @Test
    public void aPaidOrdersHotelDetailsOpenItsLetter() throws Exception {
        String uid = OrderCreateTest.userWithPlannedTrip(server);
        JSONObject order = OrderCreateTest.placeOrder(server, uid);
        // paid: only the payment provider could say so, so the test sets it
        order.put("ostatus", 1);

        // as the charge list's hotel row opens it: the hotel (mode 2) of the second stop
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from the given Activity, and the test takes that intent back
        // from the Activity's shadow to build the details screen.
        ChargDetailsAty.start(list, TravelPlanManager.getInstance().getTripId(), 2, 1, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        final ChargDetailsAty details = Robolectric.buildActivity(ChargDetailsAty.class, intent).setup().get();
        // Polls until the screen's details field is set, which happens once the loaded answer
        // arrives.
        waitFor(() -> details.details != null);
        details.findViewById(R.id.user_booking_btn_confirm).performClick();

        Intent letterIntent = shadowOf(details).getNextStartedActivity();
        OrderConfirmLilterAty letter = Robolectric.buildActivity(OrderConfirmLilterAty.class, letterIntent).setup().get();
        RadioButton first = (RadioButton) ((RadioGroup) letter.findViewById(R.id.rg_order_content)).getChildAt(0);
        assertEquals("Hotel Seine", first.getText().toString());
        String url = (String) first.getTag();
        // The URL is opened with plain java.net; try-with-resources closes the stream even when
        // the assertion fails, and the body is read as UTF-8.
        try (InputStream page = new URL(url).openStream()) {
            String text = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("Travellers: Dora Lee"));
        }
    }
}
