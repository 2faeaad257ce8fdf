/*
 * Applies the tapped sort option. Its id becomes the query filter's sort value, its row becomes
 * the only selected sort row and the list redraws. A HOTEL_SORT_FRAGMENT event is posted last,
 * after the query is updated.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.route.hotel.entity.newapi.HotelListSortData;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

class HotelSortItemClickListener implements AdapterView.OnItemClickListener{
    final HotelSortFragment fragment;

    HotelSortItemClickListener(HotelSortFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sort value comes from the item at the tapped position, not from the position itself,
        // so row order and sort ids can differ.
        int sort = ((HotelListSortData)fragment.sortAdapter.getItem(position)).getId();
        fragment.listQuery.getHotelFilter().setSort(sort);
        fragment.optionsData.setHotelListSortSingleSelect(position);
        fragment.sortAdapter.notifyDataSetChanged();
        FragmentTypeEvent fragmentEvent = new FragmentTypeEvent();
        fragmentEvent.setFragmentType(FragmentType.HOTEL_SORT_FRAGMENT);
        fragment.eventBus.post(fragmentEvent);
    }
}
