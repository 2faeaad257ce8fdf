/*
 * Drives the sort drop-down. Checking the header box opens a SingleChoicePopup of
 * fragment.sortNames. Unchecking it reads the chosen index from the box's tag, sets the matching
 * sort code on the request filter, reloads from page 0 and relabels the header box.
 * fragment.sortIndex keeps the choice for the label, and a NullPointerException undoes the check
 * change.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import android.widget.CompoundButton;

import co.brimelia.common.util.LocaleUtils;

import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class HotelSortCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InCityHotelRecFg fragment;

    HotelSortCheckListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set only while the catch block reverts the box, so the callback from that setChecked is
        // ignored.
        if (fragment.sortUpdating) {
            return;
        }
        try {
            if (isChecked) {
                fragment.dismissPopups();
                CityHeader header = CityHeader.obtain(fragment.getActivity());
                fragment.sortWindow = new SingleChoicePopup(buttonView.getContext(), header.checkOne,
                        fragment.sortNames);
                fragment.sortWindow.showAsDropDown(header.bottomBar);
            } else {
                if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
                    fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
                } else {
                    Integer i = (Integer) buttonView.getTag();
                    // A null or -1 tag means no choice was made, so the popup is only closed.
                    if (i == null || i == -1) {
                        if (fragment.sortWindow.isShowing()) {
                            fragment.sortWindow.dismiss();
                        }
                    } else {
                        fragment.sortIndex = i;
                        HotelFilter filter = fragment.request.getFilter();
                        // A request without a filter gets a new one, so sorting works before any
                        // other filter has been set.
                        if (filter == null) {
                            filter = new HotelFilter();
                        }
                        // Index 0 gives sort code 6, 1 gives 0 and 2 gives 7; any other index
                        // leaves the sort code as it was.
                        if (i == 0) { // 默认排序
                            filter.setSort(6);
                        } else if (i == 1) { // 价格排序
                            filter.setSort(0);
                        } else if (i == 2) { // 智能排序
                            filter.setSort(7);
                        }
                        fragment.request.setFilter(filter);
                        fragment.loadPage(fragment.request, 0);
                        CityHeader header = CityHeader.obtain(fragment.getActivity());
                        if (header != null) {
                            // The label starts as the chosen sort name. Index 2 then uses the
                            // intelligence_sort string, and index 1 uses price_min when
                            // LocaleUtils.isOverseas is true; for example, index 1 overseas sends
                            // sort 0 and shows price_min.
                            header.checkOne.setText(fragment.sortNames[fragment.sortIndex]);
                            if (fragment.sortIndex == 2) {
                                header.checkOne.setText(fragment.getString(R.string.intelligence_sort));
                            }
                            boolean isOverseas = LocaleUtils.isOverseas();
                            if (fragment.sortIndex == 1 && isOverseas) {
                                header.checkOne.setText(fragment.getString(R.string.price_min));
                            }

                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // The guard keeps the callback fired by this revert from opening the popup or
            // reloading again.
            fragment.sortUpdating = true;
            buttonView.setChecked(!isChecked);
            fragment.sortUpdating = false;
        }
    }
}
