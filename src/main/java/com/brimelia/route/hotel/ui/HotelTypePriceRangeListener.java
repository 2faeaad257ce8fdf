/*
 * Copies the range seek bar's current minimum and maximum into typePriceData's selected price
 * fields, which the confirm button in HotelTypePriceClickListener later writes into the query's
 * hotel filter.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.widget.RangeChangeListener;
import com.brimelia.widget.RangeSeekBar;

class HotelTypePriceRangeListener implements RangeChangeListener<Integer> {
    final HotelTypePriceFragment fragment;

    HotelTypePriceRangeListener(HotelTypePriceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRangeChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue){
        fragment.typePriceData.setSelectPriceMax(maxValue);
        fragment.typePriceData.setSelectPriceMin(minValue);
    }
}
