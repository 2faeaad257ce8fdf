/*
 * Hosts one page fragment at a time in R.id.home_content, beside a drawer menu. Every way in goes
 * through showPage, which stores the current number in page: a fresh start, a new intent carrying
 * "fragment_no", a menu tap, or Back from the account page. showPage skips the page already shown,
 * so a re-delivered intent does not rebuild its fragment. The version check runs once for each
 * fresh creation, not when the activity is recreated from saved state.
 */
package com.brimelia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.ui.user.UserTravelListFg;

import com.brimelia.R;
import com.brimelia.myhistravel.ui.TravelListFragment;
import com.brimelia.order.ui.MyOrderListFragment;
import com.brimelia.user.ui.AboutBrimeliaActivity;
import com.brimelia.user.ui.PersonalSettingFragment;
import com.brimelia.user.ui.SettingFragment;

/**
 * The home screen that the start opens: the user's trips (a pager, UserTravelListFg), with a
 * sliding menu (SlideMenuAdapter) to the trip history list, the orders, about and settings. The
 * extra "fragment_no" picks the page: 0 trips, 1 orders, 2 settings, 3 the account and its
 * bindings, 4 the trip history. On opening it checks for a newer version
 * (VersionCheckTask), which the new-version dialog offers.
 */
public class HomeActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Read by onCreate and onNewIntent. Any number other than 0, 1, 3 or 4 ends on the settings
     * page.
     */
    public static final String EXTRA_FRAGMENT_NO = "fragment_no";

    public static final int PAGE_TRIPS = 0;
    public static final int PAGE_ORDERS = 1;
    public static final int PAGE_SETTINGS = 2;
    public static final int PAGE_ACCOUNT = 3;
    public static final int PAGE_HISTORY = 4;

    private DrawerLayout drawer;
    private ListView menuList;
    /**
     * -1 matches no page, so the first showPage call always builds a fragment.
     */
    private int page = -1;

    /**
     * Sends no extra, so a newly created instance falls back to PAGE_TRIPS in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * NEW_TASK lets a context that is not an activity start it, and CLEAR_TOP drops the screens
     * above an existing home screen in that task.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Back to an existing home screen, closing the screens above it. */
    public static void startToTop(Context context) {
        // With SINGLE_TOP added, a home screen left at the top receives onNewIntent instead of
        // being recreated; this intent has no fragment_no, so the current page stays.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        drawer = (DrawerLayout) findViewById(R.id.home_drawer);
        menuList = (ListView) findViewById(R.id.home_menu);
        menuList.setAdapter(new SlideMenuAdapter(this));
        menuList.setOnItemClickListener(this);
        // A recreated instance starts with page at -1, so the intent's page is always rebuilt
        // here, even if it was shown before.
        showPage(getIntent().getIntExtra(EXTRA_FRAGMENT_NO, PAGE_TRIPS));
        // Null only on a fresh creation, so a rotation or a restore does not check the version
        // again.
        if (savedInstanceState == null) {
            new VersionCheckTask(this).execute();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores this intent so getIntent returns it from now on instead of the first one.
        setIntent(intent);
        // An intent without the extra, such as the one from startToTop, leaves the current page
        // unchanged.
        if (intent.hasExtra(EXTRA_FRAGMENT_NO)) {
            showPage(intent.getIntExtra(EXTRA_FRAGMENT_NO, PAGE_TRIPS));
        }
    }

    /** Sliding menu rows: my trips (the history list), my orders, about, settings. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer closes for every row, including About, which opens a separate screen and
        // leaves page as it was.
        drawer.closeDrawer(GravityCompat.START);
        // Position 0 shows PAGE_HISTORY, not PAGE_TRIPS, and every position from 3 up falls to
        // settings.
        switch (position) {
            case 0:
                showPage(PAGE_HISTORY);
                break;
            case 1:
                showPage(PAGE_ORDERS);
                break;
            case 2:
                startActivity(new Intent(this, AboutBrimeliaActivity.class));
                break;
            default:
                showPage(PAGE_SETTINGS);
                break;
        }
    }

    public void showPage(int pageNo) {
        // Tapping My orders while on orders does nothing beyond closing the drawer, because this
        // returns before any fragment is built.
        if (pageNo == page) {
            return;
        }
        Fragment fragment;
        if (pageNo == PAGE_TRIPS) {
            fragment = new UserTravelListFg();
        } else if (pageNo == PAGE_HISTORY) {
            fragment = new TravelListFragment();
        } else if (pageNo == PAGE_ORDERS) {
            fragment = MyOrderListFragment.newInstance();
        } else if (pageNo == PAGE_ACCOUNT) {
            fragment = new PersonalSettingFragment();
        } else {
            // Every other number, including negatives, is stored as PAGE_SETTINGS, so page only
            // ever holds -1 or 0 to 4; showPage(7) shows settings and sets page to 2.
            pageNo = PAGE_SETTINGS;
            fragment = new SettingFragment();
        }
        page = pageNo;
        // commitAllowingStateLoss lets this run even after state has been saved, as a late
        // onNewIntent may; such a change can be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commitAllowingStateLoss();
    }

    /**
     * Package-visible read of the current page number, -1 until the first showPage.
     */
    int getPage() {
        return page;
    }

    /** The trip list's menu button: shows the sliding menu. */
    public void openTripShow() {
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then steps from the account page to settings, and
        // leaves the screen only otherwise.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (page == PAGE_ACCOUNT) {
            showPage(PAGE_SETTINGS);
        } else {
            super.onBackPressed();
        }
    }

}
