/*
 * Airline picker that keeps its list as maps with the keys "name" and "state", where state "1"
 * means marked. StateListAdapter draws these maps; a row tap flips one state, the clear button
 * resets all, and OK collects the marked names in list order. Rows come only from the app config,
 * so names that are not configured there are never returned.
 */
package com.brimelia.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.city.entity.IdNameBean;
import com.brimelia.config.BrimeliaConfigModel;
import com.brimelia.route.hotel.adapter.StateListAdapter;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The airline picker of the favourites page: "planemode" "0" lists the configured airlines to
 * prefer and marks those named in "planNameLike", "1" the airlines to avoid and marks those in
 * "planNameHate" (names joined by "、"). OK returns the marked names, joined the same way, as
 * "planename".
 */
public class PlaneNameActivity extends BaseActivity {

    /**
     * Shared by the adapter and all three handlers; rows are changed in place and the adapter is
     * told afterwards.
     */
    private final List<HashMap<String, String>> airlines = new ArrayList<HashMap<String, String>>();
    private StateListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        // Any planemode other than "1", including none, means the prefer list.
        boolean avoid = "1".equals(getIntent().getStringExtra("planemode"));
        String marked = getIntent().getStringExtra(avoid ? "planNameHate" : "planNameLike");
        // Example: "A、B" gives ["A", "B"], so configured airlines A and B start marked; a missing
        // extra marks none.
        List<String> markedNames = marked == null ? new ArrayList<String>() : Arrays.asList(marked.split("、"));
        Configurableparameters config = BrimeliaConfigModel.get().getData();
        // Without a loaded config the list stays empty and OK has no names to return.
        if (config != null) {
            for (IdNameBean airline : avoid ? config.getAirlineBlack() : config.getAirlineBrand()) {
                HashMap<String, String> row = new HashMap<String, String>();
                row.put("name", airline.getName());
                row.put("state", markedNames.contains(airline.getName()) ? "1" : "0");
                airlines.add(row);
            }
        }
        adapter = new StateListAdapter(this, airlines);
        ListView list = (ListView) findViewById(R.id.pinpai_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> row = airlines.get(position);
                // Flips the tapped row between "0" and "1"; any other state value becomes "1" only
                // if it was "0", otherwise "0".
                row.put("state", "0".equals(row.get("state")) ? "1" : "0");
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (HashMap<String, String> row : airlines) {
                    row.put("state", "0");
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names follow the config's order, not the order they were marked or passed in.
                List<String> names = new ArrayList<String>();
                for (HashMap<String, String> row : airlines) {
                    if ("1".equals(row.get("state"))) {
                        names.add(row.get("name"));
                    }
                }
                Intent result = new Intent();
                result.putExtra("planename", TextHelper.join("、", names));
                // Only OK sets a result; clearing changes the rows but returns nothing until OK is
                // pressed.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return "我的偏好-航空公司";
    }
}
