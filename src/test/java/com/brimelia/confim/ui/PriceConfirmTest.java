/*
 * Robolectric tests of the price-check screens against the class-wide StubServer. checkedFares
 * builds ExamineLoadingActivity from the intent TravelerActivityTest.toPriceCheck returns, waits
 * for it to start its next screen and builds TrafficConfimActivity from that intent. next taps the
 * bottom next-step button and returns the intent that tap started, and totalOnceShown waits for
 * the bottom total to read a given number. The main test chains these from the fares through the
 * room to OrderConfimActivity. The last test builds HotelConfimAdapter by itself over a bare
 * activity.
 */
package com.brimelia.confim.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.confim.adapter.HotelConfimAdapter;
import com.brimelia.confim.dialog.TrafficSelectSourceActivity;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.order.ui.OrderConfimActivity;
import com.brimelia.pay.ShopCartTest;
import com.brimelia.pay.traveler.TravelerActivityTest;
import com.brimelia.verification.entity.HotelVerificationData;
import com.brimelia.verification.entity.LoaclHotelInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stub.server.StubServer;

/**
 * The price check of the older booking flow: the loading screen checks the cart's transport and
 * hotel, then the transport screen shows the checked fares and the hotel screen the checked room,
 * each with its total, and the hotel screen goes on to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceConfirmTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** The next step of a screen: the screen it starts. */
    public static Intent next(Activity screen) {
        // The tap must start an activity at once; getNextStartedActivity takes it off the queue
        // and gives null if nothing was started.
        screen.findViewById(R.id.tv_bottom_next_step).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The transport screen the loading screen goes on to, once it has checked the cart's fares and room. */
    public static TrafficConfimActivity checkedFares(StubServer server) throws Exception {
        ExamineLoadingActivity loading = Robolectric.buildActivity(ExamineLoadingActivity.class,
                TravelerActivityTest.toPriceCheck(server)).setup().get();
        // The loading screen checks prices through requests, so its next screen starts only after
        // their answers.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TrafficConfimActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
    }

    private static String totalOnceShown(Activity screen, int expected) throws InterruptedException {
        TextView total = (TextView) screen.findViewById(R.id.tv_bottom_total_cost);
        // Waits because the total is filled only once the checked prices are shown; the text is
        // returned so that the caller's assertEquals compares it.
        waitFor(() -> String.valueOf(expected).equals(total.getText().toString()));
        return total.getText().toString();
    }

    @Test
    public void theCheckedFaresAndRoomLeadToTheOrder() throws Exception {
        TrafficConfimActivity fareScreen = checkedFares(server);
        // prices[0] is the transport total and prices[1] the room total, as the two screens show
        // them.
        int[] prices = ShopCartTest.plannedPrices(server);
        assertEquals(String.valueOf(prices[0]), totalOnceShown(fareScreen, prices[0]));

        Intent rooms = next(fareScreen);
        // The fares screen goes on to the hotel screen, which is then built from that same intent.
        assertEquals(HotelConfimActivity.class.getName(), rooms.getComponent().getClassName());
        HotelConfimActivity roomScreen = Robolectric.buildActivity(HotelConfimActivity.class, rooms).setup().get();
        assertEquals(String.valueOf(prices[1]), totalOnceShown(roomScreen, prices[1]));

        assertEquals(OrderConfimActivity.class.getName(), next(roomScreen).getComponent().getClassName());
    }

    /** A checked fare's Terms on a phone's screen open its change terms, which Close closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFaresTermsOpenItsChangeTerms() throws Exception {
        TrafficConfimActivity fareScreen = checkedFares(server);
        // The terms row exists only once the checked fares are shown.
        waitFor(() -> fareScreen.findViewById(R.id.rl_clauseclick) != null);
        fareScreen.findViewById(R.id.rl_clauseclick).performClick();
        // Built from the intent that the terms row's click started.
        TrafficSelectSourceActivity terms = Robolectric.buildActivity(TrafficSelectSourceActivity.class,
                shadowOf(fareScreen).getNextStartedActivity()).setup().get();
        assertEquals("请以Carrier及航空公司相关规定为准。", ((TextView) terms.findViewById(R.id.tv_not_formed)).getText().toString());
        terms.findViewById(R.id.image_back).performClick();
        // Back finishes the terms screen; waitFor gives the click time to take effect.
        waitFor(terms::isFinishing);
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theHotelCheckListBuildsItsFirstRow() {
        // A bare Activity is enough as the adapter's context.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LoaclHotelInfo hotel = new LoaclHotelInfo();
        hotel.setName("Hotel Lumiere");
        hotel.setDate("20270801-20270804");
        // One default verification entry and one hotel, so row 0 pairs the two.
        HotelConfimAdapter adapter = new HotelConfimAdapter(screen,
                Collections.singletonList(new HotelVerificationData()), Collections.singletonList(hotel));

        // A null convertView and parent make getView inflate a fresh row.
        TextView name = (TextView) adapter.getView(0, null, null).findViewById(R.id.tv_hotel_name);
        assertEquals("Hotel Lumiere", name.getText().toString());
    }
}
