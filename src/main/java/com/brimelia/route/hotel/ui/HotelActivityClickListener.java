/*
 * Routes clicks on the title bar back view, the three tab headers and the change-search entry of
 * the hotel list screen. A tab header click closes every panel when its checkbox is already
 * checked, and otherwise asks the presenter to show that panel. The change-search click packs the
 * selected hotel with the current route segment's city and dates into a bundle. It then opens the
 * in-city search screen for a result.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimelia.global.Route;
import com.brimelia.global.RouteHotel;
import com.brimelia.incity.main.InCitySearchActivity;
import com.brimelia.route.hotel.entity.newapi.Hotel;

import java.util.ArrayList;

class HotelActivityClickListener implements View.OnClickListener{
    final HotelActivity        activity;

    HotelActivityClickListener (HotelActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.common_titlebar_back:              // 点击返回
                activity.onBackPressed();
                break;
            case R.id.hotel_tab_sort_layout:      // 综合排序点击
                // Tapping the header of an open panel closes it, so each header works as a toggle.
                if (activity.firstCheckBox.isChecked()){
                    // 已显示,则取消
                    activity.uncheckAll();
                } else {
                    // 没有显示，则显示
                    activity.hotelPresenter.showSort();
                }
                break;
            case R.id.hotel_tab_type_layout: // 筛选点击
                if (activity.secondCheckBox.isChecked()){
                    activity.uncheckAll();
                } else {
                    activity.hotelPresenter.showFilter();
                }
                break;
            case R.id.hotel_tab_screening_layout:// 型号价格点击
                if (activity.thirdCheckBox.isChecked()){
                    activity.uncheckAll();
                } else {
                    activity.hotelPresenter.showSelectPrice();
                }
                break;
            case R.id.hotel_goto_history_detail:     // 点击修改搜索条件
                activity.trackPageStart("10605");
                Hotel hotel = activity.hotelAdapter.getSelectedHotel();
                Intent     searchIntent = new Intent(activity, InCitySearchActivity.class);
                Bundle bundle =new Bundle();
                // routeIndex picks the route segment whose city id and first hotel's check-in and
                // check-out values are sent; that segment needs at least one hotel entry for
                // get(0).
                int       that_index = activity.routeIndex;
                ArrayList<String> poiids = new ArrayList<String>();
                // With no selected hotel, poi_ids is still put into the bundle, as an empty list.
                if (hotel != null){
                    poiids.add(hotel.getId());
                }
                bundle.putStringArrayList("poi_ids", poiids);
                bundle.putIntArray("search_mode", new int[] { 4 });
                bundle.putString("cid", com.brimelia.travel.TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(that_index).getCid());
                String in_time = com.brimelia.travel.TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(that_index).getHotel().get(0).getCheckin();
                String out_time = com.brimelia.travel.TravelPlanManager.getInstance().getReceivedPlan().getRoute().get(that_index).getHotel().get(0).getCheckout();
                // Only the text before the first underscore is sent, so "a_b" becomes "a"; a value
                // with no underscore goes through whole.
                bundle.putString("checkin", in_time.split("_")[0]);
                bundle.putString("checkout", out_time.split("_")[0]);
                bundle.putInt("ridx", that_index);
                searchIntent.putExtras(bundle);
                // The search result comes back to this activity's onActivityResult with request
                // code 560.
                activity.startActivityForResult(searchIntent, 560);
                break;
        }
    }
}
