/*
 * Shows the traffic options for one POI of a route day in pager tabs, and sends the chosen one
 * back to the server. onCreate copies the route, day and POI indexes into static fields and binds
 * the pager and tabs. It then calls loadTraffic, whose result goes to TrafficLoadCallback.
 * onCancelled sends the id of the traffic bean at currentPage as an update.
 */
package com.brimelia.incity.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import co.brimelia.api.ApiManager;

import com.brimelia.R;
import com.brimelia.incity.bean.resbean.ResInCityRouteTraffic;
import com.brimelia.incity.util.RequestFactory;

import java.util.ArrayList;

@Deprecated
public class InCityRouteDetail extends InCityBaseActivity {
    ViewPager pager;
    TabLayout tabLayout;
    TrafficPagerAdapter pagerAdapter;
    Button actionButton;
    /**
     * These are static, so every instance and any other class share the values written by the
     * latest onCreate.
     */
    public static Integer routeIndex;
    public static Integer dayIndex;
    public static Integer poiIndex;
    public static String poiId;
    int currentPage;
    ArrayList<ResInCityRouteTraffic> trafficBeans = new ArrayList<>();

    final void onCancelled() {
        // currentPage is -1 from onCreate until something sets a page; in that state no update is
        // sent.
        if (currentPage != -1) {
            String id = pagerAdapter.getTrafficBeans().get(currentPage).getId();
            ApiManager.getClient().newRequest(RequestFactory.buildPoiUpdateRequest(routeIndex, dayIndex, poiIndex, id))
                    .enqueue(String.class, new TrafficChangeCallback(this));
        }
    }

    private void loadTraffic() {
        ApiManager.getClient().newRequest(RequestFactory.buildPoiSelectRequest(routeIndex, dayIndex, poiIndex, poiId))
                .enqueue(String.class, new TrafficLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_city_activity_route_detail);
        // Missing extras default to index 0, and to a null id.
        routeIndex = getIntent().getIntExtra("ridx", 0);
        dayIndex = getIntent().getIntExtra("didx", 0);
        poiIndex = getIntent().getIntExtra("pidx", 0);
        poiId = getIntent().getStringExtra("id");
        pager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new TrafficPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        currentPage = -1;
        pager.addOnPageChangeListener(new RouteDetailPageListener(this));
        actionButton = (Button) findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new RouteDetailClickListener(this));
        loadTraffic();
    }
}
