/*
 * Clear calls the fragment's resetSelection. Confirm rebuilds the query's star list and price
 * range from the panel state and then posts a HOTEL_SELECT_PRICE_FRAGMENT event. Cancel puts
 * typePriceCopy back into the options data before posting a ClickEvent, so the shown type and
 * price data revert to the saved copy.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;

import com.brimelia.route.hotel.entity.newapi.HotelCheckBoxTypePrice;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.ClickEvent;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentType;
import com.brimelia.route.traffic.ui.newapi.fragment.ui.event.FragmentTypeEvent;

/**
 * Handles clear, confirm and cancel in the type and price panel.
 */
class HotelTypePriceClickListener implements View.OnClickListener{
    final HotelTypePriceFragment fragment;

    HotelTypePriceClickListener(HotelTypePriceFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){

        int     buttonId = v.getId();
        switch (buttonId){
            case R.id.clearBtn:
                fragment.resetSelection();
                break;
            case R.id.option_finish_btn:
                // 重新配置数据
                fragment.listQuery.getHotelFilter().getStars().clear();
                // Stars were just cleared, so when the any entry at index 7 is checked the filter
                // ends with no star ids at all.
                if (!fragment.checkBoxTypePrices.get(7).isCheck()) {
                    // The loop stops before the last entry. Each checked entry adds every id it
                    // carries, so checked entries with ids [1] and [2, 3] give stars 1, 2, 3.
                    for (int i = 0; i < fragment.checkBoxTypePrices.size() - 1; i++) {
                        HotelCheckBoxTypePrice checkBoxTypePrice = fragment.checkBoxTypePrices.get(i);
                        if (checkBoxTypePrice.isCheck()) {
                            fragment.listQuery.getHotelFilter().getStars().addAll(checkBoxTypePrice.getId());
                        }
                    }
                }
                // Without typePriceData the query keeps its earlier price bounds;
                // HotelTypePriceRangeListener writes the selected min and max into typePriceData.
                if (fragment.typePriceData != null) {
                    int priceMax = fragment.typePriceData.getSelectPriceMax();
                    int priceMin = fragment.typePriceData.getSelectPriceMin();
                    fragment.listQuery.getHotelFilter().setPriceMax(priceMax);
                    fragment.listQuery.getHotelFilter().setPriceMin(priceMin);
                }
                FragmentTypeEvent typeEvent1 = new FragmentTypeEvent();
                typeEvent1.setFragmentType(FragmentType.HOTEL_SELECT_PRICE_FRAGMENT);
                fragment.eventBus.post(typeEvent1);
                break;
            case R.id.f_hotel_screening_cancel:
                ClickEvent clickEvent = new ClickEvent();
                fragment.optionsData.setHotelTypePriceShowData(fragment.typePriceCopy);
                fragment.eventBus.post(clickEvent);
                break;
        }

    }
}
