/*
 * Answers the swipe-refresh widget's load-more callback by calling the presenter's load, and does
 * nothing while hotelPresenter is still null.
 */
package com.brimelia.route.hotel.ui;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class HotelActivityRefreshListener implements OnRefreshListener{
    final HotelActivity activity;

    HotelActivityRefreshListener(HotelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadMore(){
        if (activity.hotelPresenter != null) {
            activity.hotelPresenter.load();
        }
    }
}
