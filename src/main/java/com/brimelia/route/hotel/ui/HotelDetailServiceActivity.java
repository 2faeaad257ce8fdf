/*
 * Lists a hotel's services and facilities from two intent extras. initData wraps the
 * "ServiceProject" string array and the "ServiceFacilities" list in a HotelService. For each part
 * that is not null it sets up a FacilityAdapter, and for a null part it hides the matching
 * section. The title bar button is wired to HotelDetailServiceClickListener.
 */
package com.brimelia.route.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.route.hotel.adapter.FacilityAdapter;
import com.brimelia.route.hotel.entity.HotelService;
import com.brimelia.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Arrays;

public class HotelDetailServiceActivity extends BaseActivity
{
    FacilityAdapter serviceAdapter, facilityAdapter;
    ListViewForScrollView facilityList, serviceList;
    HotelService hotelService;
    LinearLayout serviceLayout, facilityLayout;

    /**
     * Views are bound first, because initData uses them.
     */
    private void initViews() {
        findViews();
        initData();
        bindListeners();
    }

    private void findViews() {
        facilityList = (ListViewForScrollView) findViewById(R.id.hotel_detail_facility_listView);
        serviceList = (ListViewForScrollView) findViewById(R.id.hotel_detail_service_listview);
        serviceLayout = (LinearLayout) findViewById(R.id.hotel_service_layout);
        facilityLayout = (LinearLayout) findViewById(R.id.hotel_detail_facility_layout);
    }

    private void initData() {
        Intent intent = getIntent();
        // The intent must carry extras, and the "ServiceProject" array must be present, because
        // Arrays.asList rejects a null array.
        String[] hotels = intent.getExtras().getStringArray("ServiceProject");
        ArrayList<String> hotelf = intent.getExtras().getStringArrayList("ServiceFacilities");
        hotelService = new HotelService();
        hotelService.setBaseF(hotelf);
        hotelService.setHotelS(Arrays.asList(hotels));

        if (hotelService.getBaseF() != null) {
            // The facility data goes into facilityList and the service data into serviceList. The
            // layouts that get hidden follow the same pairing.
            facilityAdapter = new FacilityAdapter(this, hotelService.getBaseF());
            facilityList.setAdapter(facilityAdapter);
        } else {
            facilityLayout.setVisibility(View.GONE);
        }

        if (hotelService.getHotelS() != null) {
            serviceAdapter = new FacilityAdapter(this, hotelService.getHotelS());
            serviceList.setAdapter(serviceAdapter);
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the title bar button gets a listener. It is HotelDetailServiceClickListener, which
     * receives this activity.
     */
    private void bindListeners() {
        findViewById(R.id.common_titlebar_opt2).setOnClickListener(new HotelDetailServiceClickListener(this));
    }
    
    @Override
	public String getPageName()
	{
		return "酒店服务设施详情";
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViews calls findViewById.
        setContentView(R.layout.hotel_detail_facility_layout);
        initViews();

    }

}
