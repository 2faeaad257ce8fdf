/*
 * Posts a ClickEvent on the sort fragment's event bus for every click, whichever view was clicked,
 * since the view id is not checked.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;

import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;

class HotelSortClickListener implements View.OnClickListener {
    final HotelSortFragment fragment;

    HotelSortClickListener(HotelSortFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        ClickEvent clickEvent = new ClickEvent();
        fragment.eventBus.post(clickEvent);
    }
}
