/*
 * Provides helpers that carry the older flow from the cart to the price check, and tests the
 * travellers screen. travellersOfCart builds the screen from the cart's intent.
 * chooseSavedTraveller opens the saved list fragment, ticks its first row and confirms. goOn
 * clicks the next step and returns the started intent or null. The test first goes on with nobody
 * chosen and expects a null intent and a toast. It then chooses the saved traveller and expects
 * the loading screen, with Dora as OrderCreater's first selected traveller.
 */
package com.brimelia.pay.traveler;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.examine.ExamineLoadingActivity;
import com.brimelia.order.OrderCreater;
import com.brimelia.pay.ShopCartTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The travellers of the older booking flow: the cart's trip is for one traveller, so going on
 * with none chosen names the one missing; choosing the saved traveller from the list goes on to
 * the price check.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelerActivityTest {

    /**
     * Set once before the test and passed to travellersOfCart.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.shared();
    }

    /** Opens the saved travellers' list, ticks the first and confirms it. */
    public static void chooseSavedTraveller(TravelerActivity screen) throws Exception {
        screen.findViewById(R.id.add_info_click1).performClick();
        // The list fragment appears after the click's work, so the test polls for its tag and then
        // runs pending transactions so the fragment has a view.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TravelerListFragment") != null);
        screen.getSupportFragmentManager().executePendingTransactions();
        TravelerListFragment list = (TravelerListFragment) screen.getSupportFragmentManager().findFragmentByTag("TravelerListFragment");
        ListView rows = (ListView) list.getView().findViewById(R.id.traveler_list);
        ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows).performClick();
        list.getView().findViewById(R.id.bt_confirm).performClick();
    }

    /** The travellers screen the cart of a planned trip leads to. */
    public static TravelerActivity travellersOfCart(StubServer server) throws Exception {
        Intent intent = ShopCartTest.toTravellers(ShopCartTest.loadedCart(server));
        return Robolectric.buildActivity(TravelerActivity.class, intent).setup().get();
    }

    /** The next step: the screen it starts, or null. */
    private static Intent goOn(TravelerActivity screen) {
        screen.findViewById(R.id.tv_bottom_next_step).performClick();
        // getNextStartedActivity consumes the recorded intent, so each goOn sees only what its own
        // click started, or null if nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The price check's intent, with the saved traveller chosen for the cart's trip. */
    public static Intent toPriceCheck(StubServer server) throws Exception {
        TravelerActivity screen = travellersOfCart(server);
        chooseSavedTraveller(screen);
        return goOn(screen);
    }

    @Test
    public void aMissingTravellerIsNamedThenTheChosenOneGoesToThePriceCheck() throws Exception {
        TravelerActivity screen = travellersOfCart(server);
        assertNull(goOn(screen));
        assertEquals("还缺少1位旅行者信息", ShadowToast.getTextOfLatestToast());

        chooseSavedTraveller(screen);

        assertEquals(ExamineLoadingActivity.class.getName(), goOn(screen).getComponent().getClassName());
        // OrderCreater.get(false) holds the selection the confirm made; its first entry is the
        // saved traveller from the server.
        assertEquals("Dora", OrderCreater.get(false).getSelectedTraveler().get(0).getFirstName());
    }
}
