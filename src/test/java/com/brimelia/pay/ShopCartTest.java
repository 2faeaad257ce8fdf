/*
 * Provides cart helpers that the other flow tests reuse, and tests the cart itself. loadedCart
 * seeds a user and trip and builds the cart; cartOfTrip waits for the app settings and then for
 * the total. toTravellers clicks through the cart's next step and the service page's buy button
 * and returns the travellers screen's intent. plannedPrices sums the server's stored plan. The
 * test compares the cart total with those sums before and after unticking the hotel row.
 */
package com.brimelia.pay;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.ui.order.OrderCreateTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.pay.traveler.TravelerActivity;
import com.brimelia.travel.TravelPlanManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * The cart of the older booking flow: the planned trip's transport and hotel as rows, all ticked,
 * with their total; unticking a row takes its price off, and the next step leads through the
 * booking service page to the travellers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    /**
     * Set once before the test; the static helpers take a server as a parameter instead of reading
     * this field.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /**
     * A user with a planned trip (OrderCreateTest's) and the cart of that trip, loaded; the
     * app's settings (the price validity among them) are loaded as the start loads them.
     */
    public static ShopCartActivity loadedCart(StubServer server) throws Exception {
        OrderCreateTest.userWithPlannedTrip(server);
        return cartOfTrip();
    }

    /** The cart of the app's current trip, once its total shows. */
    public static ShopCartActivity cartOfTrip() throws Exception {
        // Blocks until BrimeliaConfigModel has data, so the cart is built only once the settings
        // it uses are loaded.
        waitFor(() -> BrimeliaConfigModel.get().getData() != null);
        // The trip id comes from TravelPlanManager, so the cart shows whichever trip the app
        // currently holds.
        Intent intent = ShopCartActivity.startIntent(UserApplication.getInstance(), TravelPlanManager.getInstance().getTripId());
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, intent).setup().get();
        TextView total = (TextView) cart.findViewById(R.id.tv_bottom_total_cost);
        // The total reads "--" until prices arrive; once it shows anything else, the rows are
        // loaded and the cart can be returned.
        waitFor(() -> !"--".equals(total.getText().toString()));
        return cart;
    }

    /** The cart's next step, then the service page's buy button: the travellers screen's intent. */
    public static Intent toTravellers(ShopCartActivity cart) {
        cart.findViewById(R.id.tv_bottom_next_step).performClick();
        // The cart's click only records the intent; the service page is then built from it by
        // hand, and its own click gives the intent returned.
        Intent service = shadowOf(cart).getNextStartedActivity();
        BrimeliaServiceSelectActivity page = Robolectric.buildActivity(BrimeliaServiceSelectActivity.class, service).setup().get();
        page.findViewById(R.id.go_miojibuy).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /** What the stand-in planned for the current user's trip: the fares of all legs and the hotels' total. */
    public static int[] plannedPrices(StubServer server) {
        // The current user's first stored trip; its plan's route is an array with one object per
        // stop, each with a traffic object and an optional hotel array.
        JSONArray stops = server.store.listOf(server.store.trips, UserApplication.getInstance().getCurrentUser().getUid())
                .get(0).getJSONObject("plan").getJSONArray("route");
        int[] prices = new int[2];
        for (Object o : stops) {
            JSONObject stop = (JSONObject) o;
            // Every stop adds its traffic price to the fare sum in prices[0].
            prices[0] += stop.getJSONObject("traffic").getIntValue("price");
            // A stop without a hotel array adds 0; otherwise only its first hotel's totalPrice
            // counts. Stops with fares 120 and 80 and one hotel of 400 give {200, 400}.
            prices[1] += stop.getJSONArray("hotel") == null ? 0 : stop.getJSONArray("hotel").getJSONObject(0).getIntValue("totalPrice");
        }
        return prices;
    }

    @Test
    public void theTripsProductsAreTickedWithTheirTotal() throws Exception {
        ShopCartActivity cart = loadedCart(server);

        int[] prices = plannedPrices(server);
        int legs = prices[0];
        int hotel = prices[1];
        TextView total = (TextView) cart.findViewById(R.id.tv_bottom_total_cost);
        // Every row starts ticked, so the total is fares plus hotel, e.g. "600" for {200, 400}.
        assertEquals(String.valueOf(legs + hotel), total.getText().toString());

        ListView hotels = (ListView) cart.findViewById(R.id.hotellist);
        // Clicking the first hotel row's cost area unticks it, taking the hotel's price off and
        // leaving only the fares.
        hotels.getAdapter().getView(0, null, hotels).findViewById(R.id.ll_hotel_cost).performClick();
        assertEquals(String.valueOf(legs), total.getText().toString());

        // With the hotel unticked, the next step still leads to the travellers screen.
        assertEquals(TravelerActivity.class.getName(), toTravellers(cart).getComponent().getClassName());
    }
}
