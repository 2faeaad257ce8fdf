/*
 * Lets the user mark hotel facilities from a configured list and stores the marked names in the
 * shared trip plan. onCreate reads the names already saved in TravelPlanManager's trip plan.
 * initViews then builds one row map per configured facility, holding a "name" and a "state" of "1"
 * for saved names or "0" otherwise, and gives that same list to StateListAdapter. saveSelection
 * collects the names of rows whose state is "1", returns them joined by "、" as the "facilities"
 * extra with RESULT_OK, and writes them to the trip plan. Back closes the screen without doing
 * either.
 */
package com.brimelia.travel.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.city.entity.Configurableparameters;
import com.brimelia.city.entity.IdNameBean;
import com.brimelia.config.ConfigModel;
import com.brimelia.route.hotel.adapter.StateListAdapter;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.uitls.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelfacilitiesActivity extends BaseActivity {

    private ListView facilityListView;
    /**
     * The same list object is handed to facilityAdapter, and saveSelection reads the row maps from
     * it.
     */
    List<HashMap<String, String>> facilityItems;
    StateListAdapter facilityAdapter;
    private TextView backButton, confirmButton;
    /**
     * 已经选过的基础设施
     */
    private List<String> selectedFacilities = new ArrayList<>();

    private View.OnClickListener buttonClickListener = new HotelFacilitiesClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new HotelFacilityItemClickListener(this);

    private void initViews() {
        TextView titletxt = (TextView) findViewById(R.id.titletxt);
        titletxt.setText("基础设施");
        facilityListView = (ListView) findViewById(R.id.listview);
        backButton = (TextView) findViewById(R.id.header_left_button);
        confirmButton = (TextView) findViewById(R.id.header_right_button);
        backButton.setOnClickListener(buttonClickListener);
        // The list must exist before loadFacilities fills it and before the adapter is built on
        // it.
        facilityItems = new ArrayList<>();
        loadFacilities();
        facilityAdapter = new StateListAdapter(this, facilityItems);
        facilityListView.setAdapter(facilityAdapter);
        facilityListView.setOnItemClickListener(itemClickListener);
        confirmButton.setOnClickListener(buttonClickListener);
    }

    private void loadFacilities() {
        try {
            // With no ConfigModel instance the list stays empty. Any exception is swallowed, which
            // leaves only the rows added before it was thrown.
            if (ConfigModel.getInstance() != null) {
                List<IdNameBean> facilityIds = ((Configurableparameters) ConfigModel.getInstance()
                        .getAllCities()).getHotelSvc();
                for (IdNameBean facilityBean : facilityIds) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("name", facilityBean.getName());
                    if (null != selectedFacilities) {
                        // Matching is by display name, so a saved name that is missing from the
                        // configured list is dropped the next time the selection is saved.
                        if (selectedFacilities.contains(facilityBean.getName())) {
                            item.put("state", "1");
                        } else {
                            item.put("state", "0");
                        }
                    } else {
                        item.put("state", "0");
                    }
                    facilityItems.add(item);
                }
            }
        } catch (Exception ignored) {
        }
    }

    final void saveSelection() {
        List<String> sttus = new ArrayList<>();
        for (HashMap<String, String> item : facilityItems) {
            // Every row must hold a "state" key; loadFacilities always puts one, and a missing key
            // would throw here.
            if (item.get("state").equals("1")) {
                sttus.add(item.get("name"));
            }
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("facilities", TextHelper.join("、", sttus));
        setResult(RESULT_OK, mIntent);
        TravelPlanManager travelPlanManager = TravelPlanManager.getInstance();
        // The trip plan gets the list itself, while the caller only gets the joined text;
        // getTripPlan() must not be null here.
        travelPlanManager.getTripPlan().getPrefer().getHotel().setFacilities(sttus);
        finish();
        overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
    }

    @Override
    public String getPageName() {
        return "我的偏好-基础设施";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotel_facilities);
        // Read before initViews, because loadFacilities uses it to set each row's state;
        // getTripPlan() and the preference chain must be non-null here.
        selectedFacilities = TravelPlanManager.getInstance().getTripPlan().getPrefer()
                .getHotel().getFacilities();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the screen closes with the same transition as saving but sets no
        // result, so the caller gets RESULT_CANCELED and this screen leaves the trip plan as it
        // was.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.pending_enter, R.anim.pending_back_exit);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
