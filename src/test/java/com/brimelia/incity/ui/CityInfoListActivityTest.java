/*
 * Drives the city list screen against the shared stub server. Each test signs in a fresh user and
 * opens Paris's three tabs through the same startForResult call a caller makes. It then waits
 * until every tab has rows. One test picks sights and checks the day-length warning, the add
 * button and the JSON sent back as the result. The other opens each tab's first row and checks
 * that the detail screen it starts shows the same name.
 */
package com.brimelia.incity.ui;

import static com.brimelia.user.ui.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brimelia.R;
import com.brimelia.StandIn;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.BrimeliaUser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import co.brimelia.ui.hotel.detail.holder.HotelMapHolderTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stub.server.StubServer;

/** A city's sights, restaurants and shops for one day of the trip, and their detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotelMapHolderTest.ZoomButtons.class)
public class CityInfoListActivityTest {

    /**
     * Runs before each test, so every test gets its own account and session in the shared server's
     * store; the current user holds that uid and the session's token.
     */
    @Before
    public void logIn() throws Exception {
        StubServer server = StandIn.shared();
        String uid = server.store.newId();
        JSONObject account = new JSONObject();
        account.put("uid", uid);
        account.put("oauth", new JSONArray());
        server.store.accounts.put(uid, account);
        BrimeliaUser user = new BrimeliaUser();
        user.setUid(uid);
        user.setToken(server.store.openSession(uid));
        UserApplication.getInstance().setCurrentUser(user);
    }

    /** Opens Paris's lists for a day from 09:00 to 12:00, as the day's editor does. */
    private CityInfoListActivity openParis() throws Exception {
        // A bare Activity acts as the caller, so the intent built by startForResult can be taken
        // from its shadow rather than starting the screen directly.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7; 09:00-12:00 gives the day 3 hours, the limit the warning in the first
        // test is measured against.
        CityInfoListActivity.startForResult(caller, 7, "2026-12-20", new ArrayList<>(), 0,
                "09:00-12:00", 1, "Paris", "2001");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<CityInfoListActivity> c = Robolectric.buildActivity(CityInfoListActivity.class, intent);
        CityInfoListActivity activity = c.setup().get();
        // The tabs' lists fill after setup, so the test polls until all three have rows instead of
        // reading them at once.
        waitFor(() -> rows(activity, 0).getCount() > 0 && rows(activity, 1).getCount() > 0
                && rows(activity, 2).getCount() > 0);
        return activity;
    }

    /** The list of a tab: 0 sights, 1 restaurants, 2 shops. */
    private static ListView rows(CityInfoListActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_page);
        // The tab's fragment comes from the pager's adapter by position, and its root view holds
        // the pull-to-refresh list whose inner ListView carries the adapter.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return ((PullToRefreshListView) page.findViewById(R.id.pulltorefresh)).getRefreshableView();
    }

    private static View row(ListView list, int position) {
        // A fresh row from the adapter with no recycled view, so it works whether or not the
        // ListView has laid out children; clicks on it reach that row's own listeners.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosingSightsForTheDayAndConfirming() throws Exception {
        CityInfoListActivity activity = openParis();
        ListView sights = rows(activity, 0);
        assertEquals(2, sights.getCount());
        assertEquals("Louvre Museum", ((TextView) row(sights, 0).findViewById(R.id.view_name)).getText().toString());
        assertEquals("Le Petit Bistro", ((TextView) row(rows(activity, 1), 0).findViewById(R.id.view_name)).getText().toString());
        assertEquals("Galeries Lafayette", ((TextView) row(rows(activity, 2), 0).findViewById(R.id.view_name)).getText().toString());

        // The Louvre takes 4 hours, more than the day's 3: the warning shows and confirming is off.
        row(sights, 0).findViewById(R.id.view_select_layout).performClick();
        TextView warning = (TextView) activity.findViewById(R.id.day_dur_warn_tv);
        assertEquals(View.VISIBLE, warning.getVisibility());
        // The warning's figure is the overrun in hours: 4 - 3 = 1.0.
        assertEquals(activity.getString(R.string.day_dur_over_warn, "1.0"), warning.getText().toString());
        assertFalse(activity.findViewById(R.id.add).isEnabled());

        // The Eiffel Tower instead (2.5 hours) fits.
        row(sights, 0).findViewById(R.id.view_select_layout).performClick();
        row(sights, 1).findViewById(R.id.view_select_layout).performClick();
        // 2.5 hours fits within 3, so the warning is gone and add is enabled again.
        assertEquals(View.GONE, warning.getVisibility());
        activity.findViewById(R.id.add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result's view extra is a JSON array of the picked sights, whose one entry has the
        // Eiffel Tower's id v2002.
        String chosen = shadowOf(activity).getResultIntent().getStringExtra("view");
        assertEquals("v2002", JSONArray.parseArray(chosen).getJSONObject(0).getString("id"));
    }

    @Test
    public void detailsOfASightARestaurantAndAShop() throws Exception {
        CityInfoListActivity activity = openParis();
        String[] names = {"Louvre Museum", "Le Petit Bistro", "Galeries Lafayette"};
        // The restaurant detail shows its name in a different view id than the sight and shop
        // details use.
        int[] nameIds = {R.id.view_name, R.id.restaurant_name, R.id.view_name};
        for (int page = 0; page < 3; page++) {
            row(rows(activity, page), 0).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            // Each tab opens a different detail class, so the class is loaded by the name in the
            // started intent.
            Activity detail = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                    .asSubclass(Activity.class), open).setup().get();
            final TextView name = (TextView) detail.findViewById(nameIds[page]);
            // The detail fills in its name after setup, hence the wait.
            waitFor(() -> name.getText().length() > 0);
            assertEquals(names[page], name.getText().toString());
        }
    }
}
