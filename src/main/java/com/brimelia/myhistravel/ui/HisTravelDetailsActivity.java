/*
 * Shows one saved trip and lets its cost be priced again. onCreate binds the views and starts
 * LoadDetail on the app's shared executor. When the load returns, its first item fills the title
 * and cities, its summary fills the cost, and the refresh button is enabled. A click then runs
 * RefreshCost with the user's token and the query string the load built, and the returned summary
 * replaces the cost. Both tasks are inner classes, so their results go straight to this activity's
 * views.
 */
package com.brimelia.myhistravel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.myhistravel.LoadTravelDetail;
import com.brimelia.myhistravel.RefreshCostTask;
import com.brimelia.myhistravel.entry.HisTravelCitysMap;
import com.brimelia.myhistravel.entry.HisTravelItem;
import com.brimelia.myhistravel.entry.TravelSummary;

import java.util.List;

/**
 * The travel history's trip detail: one saved trip's title, the cities it passes and its cost per
 * person, which the user can have priced again.
 */
public class HisTravelDetailsActivity extends BaseActivity {

    private TextView title;
    private TextView cities;
    private TextView cost;
    private Button refreshCost;
    private LoadTravelDetail loadTask;

    public static Intent startIntent(Context context, String travelId, boolean isExample) {
        Intent intent = new Intent(context, HisTravelDetailsActivity.class);
        intent.putExtra("travelId", travelId);
        intent.putExtra("isExample", isExample);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_travel_details);
        title = (TextView) findViewById(R.id.his_travel_detail_title);
        cities = (TextView) findViewById(R.id.his_travel_detail_cities);
        cost = (TextView) findViewById(R.id.his_travel_detail_cost);
        refreshCost = (Button) findViewById(R.id.his_travel_detail_refresh_cost);
        refreshCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadTask is assigned before onCreate returns, so it is set by the time any click
                // arrives; its query string comes from the finished load.
                new RefreshCost().executeOnExecutor(UserApplication.getInstance().getExecutor(),
                        getToken(), loadTask.getQueryString());
            }
        });
        loadTask = new LoadDetail(getIntent().getStringExtra("travelId"));
        loadTask.executeOnExecutor(UserApplication.getInstance().getExecutor());
    }

    private void showCost(TravelSummary summary) {
        // The cost is rounded to a whole number: 99.5 shows as 100.
        cost.setText(getString(R.string.home_price_for_person, Math.round(summary.getAvgCost())));
    }

    @Override
    public String getPageTitleFonUMeng() {
        return "HisTravelDetailsActivity";
    }

    private class LoadDetail extends LoadTravelDetail {

        LoadDetail(String travelId) {
            super(HisTravelDetailsActivity.this, travelId, true, true, true, true);
        }

        @Override
        protected void onResult(List<HisTravelItem> items) {
            // A failed or empty load leaves the screen as it was and leaves the refresh button
            // untouched.
            if (items == null || items.isEmpty()) {
                return;
            }
            // The first item must be the trip's city map, as the cast requires.
            HisTravelCitysMap map = (HisTravelCitysMap) items.get(0);
            title.setText(map.getTitle());
            cities.setText(map.getCityDes());
            showCost(getTravelSummary());
            // Enabled here, once the load has produced the query that a refresh click sends back.
            refreshCost.setEnabled(true);
        }
    }

    private class RefreshCost extends RefreshCostTask {

        RefreshCost() {
            super(HisTravelDetailsActivity.this);
        }

        @Override
        protected void onResult(TravelSummary summary) {
            showCost(summary);
        }
    }
}
