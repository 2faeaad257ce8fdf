package com.brimelia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.brimelia.R;
import com.brimelia.order.ui.MyOrderListFragment;
import com.brimelia.order.ui.MyOrderStatusTabFg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's sliding menu opening my orders. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void myOrdersOpenFromTheMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.home_menu)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.PAGE_ORDERS, home.getPage());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof MyOrderListFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment1) instanceof MyOrderStatusTabFg);
    }
}
