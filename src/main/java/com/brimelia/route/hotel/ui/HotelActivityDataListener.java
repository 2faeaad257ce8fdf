/*
 * Redraws the hotel list whenever the business layer reports changed hotel data, by notifying the
 * activity's hotel adapter.
 */
package com.brimelia.route.hotel.ui;

import co.brimelia.business.hotel.listener.HotelDataListener;

class HotelActivityDataListener implements HotelDataListener {
    final HotelActivity activity;

    HotelActivityDataListener(HotelActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDataChanged(){
        activity.hotelAdapter.notifyDataSetChanged();
    }
}
