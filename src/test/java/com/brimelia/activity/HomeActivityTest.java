/*
 * Robolectric tests of HomeActivity's sliding menu: picking the menu's second row switches the
 * page to PAGE_ORDERS with MyOrderListFragment in home_content and MyOrderStatusTabFg nested in
 * its fragment1, and tapping the trip page's menu button opens the drawer at the start edge.
 */
package com.brimelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.order.ui.MyOrderListFragment;
import com.brimelia.order.ui.MyOrderStatusTabFg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen's sliding menu, opened by the trip page's menu button, opening my orders. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void myOrdersOpenFromTheMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 1, 1);
        // Position 1 is the menu's second row; idling runs the queued main-thread work so the
        // fragment transaction has committed before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.PAGE_ORDERS, home.getPage());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof MyOrderListFragment);
        // The status tabs sit in the orders fragment's own child manager, not in the activity's.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content).getChildFragmentManager()
                .findFragmentById(R.id.fragment1) instanceof MyOrderStatusTabFg);
    }

    @Test
    public void theTripPageMenuButtonOpensTheMenu() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tap(home.findViewById(R.id.user_travel_menu));
        // A second of looper time lets the drawer's opening animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.shoot(home, "home-menu"); // a drawn frame moves the drawer
        assertTrue(((DrawerLayout) home.findViewById(R.id.home_drawer)).isDrawerVisible(GravityCompat.START));
    }
}
