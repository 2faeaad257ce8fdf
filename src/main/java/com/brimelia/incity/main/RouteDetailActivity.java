/*
 * Deprecated activity that shows a trip plan's routes as a list of RouteSummary items between a
 * header and a footer. onCreate takes the plan from TravelPlanManager into TripHolder.session.
 * loadRoute then shows it, restores it from LocalStorage "routeTrip", or asks the server with a
 * ReqC001 whose response goes to RouteTripCallback. showRoute and onActivityResult both rebuild
 * routeItems from the session's routes and refresh the adapter.
 */
package com.brimelia.incity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.brimelia.api.ApiManager;

import com.brimelia.R;
import com.brimelia.global.Route;
import com.brimelia.incity.bean.reqbean.ReqC001;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.main.summary.RouteSummary;
import com.brimelia.incity.main.viewutil.SimpleViewHolder;
import com.brimelia.incity.common.LocalStorage;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.util.RouteUtil;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RouteDetailActivity extends com.brimelia.incity.main.base.InCityBaseActivity {
    /**
     * Rebuilt in place by buildRouteItems; the first entry always stands for the plan's first
     * route.
     */
    ArrayList<RouteSummary> routeItems = new ArrayList<>();

    final int TYPE_HEADER=0;
    final int TYPE_ITEM=1;

    RouteListAdapter adapter;
    ProgressBar progressBar;
    private RecyclerView recyclerView;

    /**
     * A null list leaves the old items; a non-null list must be non-empty because routes.get(0) is
     * read. Route 0 becomes a disabled, unchecked, unselected header. Middle routes are checked
     * and enabled, and the last is disabled; e.g. with three routes, index 1 is enabled and index
     * 2 is not.
     */
    private void buildRouteItems(List<Route> routes) {
        if (routes != null) {
            this.routeItems.clear();
            RouteSummary item = new RouteSummary(routes.get(0));
            // set as header...
            item.setChecked(false);
            item.setSelected(false);
            item.setVisible(true);
            item.setEnabled(false);
            this.routeItems.add(item);

            for (int i=1; i<routes.size(); ++i) {
                Route r = routes.get(i);
                item = new RouteSummary(r);
                if (i == routes.size()-1) {
                    item.setSelected(false);
                    item.setEnabled(false);
                } else {
                    item.setChecked(true);
                    item.setEnabled(true);
                }
                // Position is 1 when the route has a non-empty day list, else 0; visibility
                // follows whether traffic exists.
                item.setPosition(r.getView() != null && RouteUtil.isNotEmpty(r.getView().getDay()) ? 1 : 0);
                item.setVisible(r.getTraffic() != null);
                // This call overrides the setSelected(false) above, so every non-header item, the
                // last included, is selected exactly when its hotel list is not empty.
                item.setSelected(RouteUtil.isNotEmpty((ArrayList) r.getHotel()));

                this.routeItems.add(item);
            }
        }
    }


    private void loadPlan() {
        // Takes the plan from TravelPlanManager, which may be null; loadRoute then falls back
        // to other sources.
        TripHolder.session = TravelPlanManager.getInstance().getReceivedPlan();
    }



    /**
     * With a plan already in the session nothing is fetched; a stored copy that fails to parse
     * falls through to the network request.
     */
    private void loadRoute() {
        // 1，本地有路线数据，显示
        // 2，本地没有，联网查
        if (TripHolder.session != null) {
            showRoute();

        } else {
            String routeJson = LocalStorage.get("routeTrip");
            if (routeJson != null) {
                TripHolder.session = JsonUtil.parseBean(routeJson, ReceiveTripplan.class);
                if (TripHolder.session != null) {
                    showRoute();
                    return;
                }
            }

            // The request is parsed from the app_c001 string resource rather than built field by
            // field.
            ReqC001 req = JsonUtil.parseBean(getString(R.string.app_c001), ReqC001.class);
            ApiManager.getClient().newRequest(req).enqueue(String.class, new RouteTripCallback(this));

        }
    }

    /**
     * Needs TripHolder.session with a route list; hides the progress bar before building items.
     */
    final void showRoute() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        buildRouteItems(TripHolder.session.getRoute());
        adapter.notifyDataSetChanged();
    }


    private void initViews() {
        TextView saveButton = (TextView) findViewById(R.id.route_detail_plan_travel);

        TextView infoView = (TextView) findViewById(R.id.route_detail_plan_travel_info);
        infoView.setText(R.string.incity_plan_route_hint);
        saveButton.setText(R.string.txt_save_route);
        saveButton.setOnClickListener(new PlanTravelClickListener(this));

    }

    /**
     * Any request code is handled; items are rebuilt only when the result extras carry save_ok
     * true, and TripHolder.session must then be set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("returned");
        Bundle b = data != null ? data.getExtras() : null;
        boolean f = b != null && b.getBoolean("save_ok", false);
        if (f) {
            buildRouteItems(TripHolder.session.getRoute());
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route);

        loadPlan();
        initViews();

        recyclerView = (RecyclerView) findViewById(R.id.route_detail_recycler);
        adapter = new RouteListAdapter(this);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        View headerView = LayoutInflater.from(this).inflate(R.layout.incity_route_summary_head, recyclerView, false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.incity_route_summary_foot, recyclerView, false);
        adapter.addHeader(new SimpleViewHolder(headerView));
        adapter.addFooter(new SimpleViewHolder(footerView));

        progressBar = (ProgressBar) findViewById(R.id.in_city_progress);
        // Must run after progressBar and adapter are assigned, since showRoute uses both at
        // once.
        loadRoute();
    }


}
