/*
 * Lets the user pick carriers to filter a traffic list by. loadData reads the list query
 * ("TrafficQuery") and the filter result ("TrafficFilterInResult") from the extras, builds a
 * TrafficCrops of carrier ids and names from the result's flight filter, and preselects carriers
 * already chosen in the query. List taps go to TrafficSelectItemClickListener and the confirm and
 * reset texts to TrafficSelectCompClickListener, both built with this activity. saveSelection
 * writes the chosen carriers into the query and returns it under "trafficQuery" with RESULT_OK.
 */
package com.brimelia.route.traffic.ui;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.traffic.entity.newapi.FlightInQuery;
import com.brimelia.route.traffic.entity.newapi.FlightInResult;
import com.brimelia.route.traffic.entity.newapi.TrafficCrops;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterInQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficFilterInResult;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;

import java.util.ArrayList;
import java.util.List;

public class TrafficSelectCompActivity extends BaseActivity {

    private ListView corpListView;
    private TextView confirmText;
    private TextView resetText;
    TrafficCropsAdapter corpAdapter;
    private UserApplication userApp;
    private TrafficListQuery query;
    private TrafficFilterInResult filterResult;
    private View.OnClickListener clickListener = new TrafficSelectCompClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new TrafficSelectItemClickListener(this);
    TrafficCrops crops;
    /**
     * Handed to the adapter through setSelectedIds and stored in the query by saveSelection.
     */
    List<String> selectedCorps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_select_corp);

        initViews();
    }

    /**
     * findViews must run before loadData, which sets the adapter on the list view it finds.
     */
    private void initViews() {

        findViews();
        loadData();
        bindListeners();
    }

    private void findViews() {
        corpListView = (ListView) findViewById(R.id.activity_traffic_select_corp_list);
        confirmText = (TextView) findViewById(R.id.confirm_text);
        resetText = (TextView) findViewById(R.id.traffic_reset_text);

    }

    private void loadData() {

        userApp = (UserApplication) getApplication();
        // The extras bundle must exist, or getExtras().getSerializable throws.
        query = (TrafficListQuery) getIntent().getExtras().getSerializable("TrafficQuery");
        // filterResult must be present, since getFlightId is called on it without a check.
        filterResult = (TrafficFilterInResult) getIntent().getExtras().getSerializable("TrafficFilterInResult");

        crops = new TrafficCrops();
        final FlightInResult flightIdResult = filterResult.getFlightId();
        if (flightIdResult != null) {
            final List<String> corpIds = flightIdResult.getCorpIds();
            if (corpIds != null) {
                // Ids and names are appended as two separate lists, each only when the result
                // supplies it.
                crops.getId().addAll(corpIds);
            }
            final List<String> corpNames = flightIdResult.getCorpNames();
            if (corpNames != null) {
                crops.getName().addAll(corpNames);
            }
        }

        selectedCorps = new ArrayList<String>();


        // The selection is copied into a new list, so toggles here do not touch the query until
        // saveSelection writes them back.
        final TrafficFilterInQuery trafficFilter = query.getTrafficFilter();
        if (trafficFilter != null) {
            final FlightInQuery flightIdQuery = trafficFilter.getFlightId();
            if (flightIdQuery != null) {
                final List<String> corp = flightIdQuery.getCorp();
                // Carriers already in the query's flight filter start selected; an empty or
                // missing list starts with none.
                if (corp != null && corp.size() > 0) {
                    selectedCorps.addAll(corp);
                }
            }
        }

        corpAdapter = new TrafficCropsAdapter(this, crops);
        corpAdapter.setSelectedIds(selectedCorps);
        corpListView.setAdapter(corpAdapter);

    }

    private void bindListeners() {
        confirmText.setOnClickListener(clickListener);
        resetText.setOnClickListener(clickListener);
        corpListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public String getPageName() {
        return "交通筛选";
    }

    /**
     * The selection is stored only when the query already has a traffic filter; a missing flight
     * filter is created, but without a traffic filter the query is returned unchanged.
     */
    protected void saveSelection() {

        // 将筛选结果交给查询条件
        if (selectedCorps != null) {
            TrafficFilterInQuery trafficFilter = query.getTrafficFilter();
            if (trafficFilter != null) {
                FlightInQuery flightId = query.getTrafficFilter().getFlightId();
                if (flightId == null) {
                    flightId = new FlightInQuery();
                }
                // The display string is the adapter's selected names joined with an ideographic
                // comma, and selectedCorps itself is set as the corp list beside it.
                flightId.setShowCrop(corpAdapter.joinSelectedNames("、"));
                flightId.setCorp(selectedCorps);
                trafficFilter.setFlightId(flightId);
            }
        }

        // The query is returned with RESULT_OK even when nothing was stored, and finish closes the
        // screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("trafficQuery", query);

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


}
