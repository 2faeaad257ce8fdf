/*
 * Opens the detail screen for a tapped hotel. The tap position indexes the adapter's hotels list
 * directly. The hotel's id, info JSON and summary fields go to the detail activity along with the
 * query's tid and adult count, the route index and the selected hotel's name, and it is opened for
 * a result with request code 34. Without a network only a toast is shown. With an empty id, a
 * toast is shown and the screen is left.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.common.util2.ToastUtils;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.NetworkUtils;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.adapter.OnItemClickListener;
import com.brimelia.route.hotel.entity.newapi.Hotel;
import com.brimelia.uitls.TextHelper;

class HotelActivityItemClickListener implements OnItemClickListener{
    final HotelActivity activity;

    HotelActivityItemClickListener(HotelActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, int position){
        activity.trackPageStart("10606");
        if (NetworkUtils.isNetworkAvailable(activity)) {
            Hotel data = activity.hotelAdapter.hotels.get(position);
            String hotel_id = data.getId();
            if (!TextHelper.isEmptyOrNull(hotel_id)) {
                JSONObject hInfo = data.gethInfo();
                String tid = activity.query.getTid();
                HotelDetailData hotelData = new HotelDetailData(data.getName(), data.getLname(),
                        data.getId(), data.getStar(), data.getCoord(), data.getScore());
                // An empty string is passed as the selected hotel name when the adapter has no
                // selected hotel.
                HotelDetailActivity.startForResult(activity, hotel_id, JsonUtils.toJsonString(hInfo), tid, activity.routeIndex, activity.query.getAdults(), hotelData, 34, data.isSelect(), (activity.hotelAdapter.getSelectedHotel() != null ? activity.hotelAdapter.getSelectedHotel().getName() : ""), true);
            } else {
                // invalid hotel id: show a toast and leave
                ToastUtils.showToast(activity, "酒店ID出错");
                activity.onBackPressed();

            }

        } else {
            UserApplication.getInstance().showToast(activity, activity.getString(R.string.network_has_throw));
        }
    }
}
