/*
 * Tracks taps in the two lists of the filter panel and changes only selectedFilterData, the
 * working selection that the confirm button later copies. The left list picks a category. The
 * right list edits that category's values, where entry 0 is an "any" choice that excludes all the
 * others. Both adapters are notified after every tap, so the category list and its values redraw
 * together.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.view.View;
import android.widget.AdapterView;

import com.brimelia.route.hotel.entity.newapi.HotelFilterData;
import com.brimelia.route.hotel.entity.newapi.ListData;

class HotelScreeningItemClickListener implements AdapterView.OnItemClickListener{
    final HotelScreeningFragment fragment;

    HotelScreeningItemClickListener(HotelScreeningFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int  itemId = parent.getId();
        switch (itemId){
            case R.id.screening_category_left:
                // selectIndex is kept on the fragment as well as in selectedFilterData, because
                // confirm copies the fragment's value into the committed data.
                fragment.selectIndex = position;
                fragment.selectedFilterData.setSelectIndex(fragment.selectIndex);
                fragment.categoryAdapter.update(fragment.selectedFilterData, fragment.selectIndex, fragment.sharedOptionsData);
                fragment.categoryAdapter.notifyDataSetChanged();
                fragment.valueAdapter.notifyDataSetChanged();
                break;
            case R.id.screening_category_right:
                // Example with values any, A and B, and any selected: tapping A turns any off and
                // A on, and tapping B adds B. Tapping A then leaves only B, and tapping B leaves
                // none, so the category falls back to any.
                if (position != 0) {
                    HotelFilterData hotelFilterData = fragment.selectedFilterData.getSelectHotelFilterData();
                    ListData       data             = hotelFilterData.getData().get(position);
                    if (data.isSelect()) {
                        fragment.selectedFilterData.getSelectHotelFilterData().cancelSelected(position);
                        if (hotelFilterData.isAllUnSelect()) {
                            fragment.selectedFilterData.getSelectHotelFilterData().clearSelect();
                            fragment.selectedFilterData.getSelectHotelFilterData().getData().get(0).setIsSelected(1);
                        }
                    } else {
                        fragment.selectedFilterData.getSelectHotelFilterData().cancelSelected(0);
                        fragment.selectedFilterData.getSelectHotelFilterData().setSelected(position);
                    }
                } else {
                    fragment.selectedFilterData.getSelectHotelFilterData().clearSelect();
                    fragment.selectedFilterData.getSelectHotelFilterData().getData().get(position).setIsSelected(1);
                }
                fragment.categoryAdapter.notifyDataSetChanged();
                fragment.valueAdapter.notifyDataSetChanged();
                break;
        }
    }
}
