/*
 * Drives the sort toggle in the restaurant list's header. Checking it opens a single-choice sort
 * popup, and unchecking it applies the row chosen there and reloads the list from page 0.
 * searchPending works as a re-entry guard shared with the catch block.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class SortCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InCityRestaurantList activity;

    SortCheckedListener(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!this.activity.searchPending) {
            try {
                if (isChecked) {
                    // Only one header popup is shown at a time, so an open filter popup is closed
                    // first.
                    if (!(this.activity.filterPopup == null || !this.activity.filterPopup.isShowing())) {
                        this.activity.filterPopup.dismiss();
                    }
                    this.activity.sortPopup = new SingleChoicePopup(button.getContext(), this.activity.firstOptionBox, this.activity.optionNames);
                    this.activity.sortPopup.showAsDropDown(this.activity.headerView);
                } else if (InCityUtils.isNetworkAvailable(this.activity)) {
                    // The button's tag holds the chosen row; null or -1 means nothing was picked,
                    // so the popup is only closed.
                    Integer position = (Integer) button.getTag();
                    if (position == null || position == -1) {
                        if (this.activity.sortPopup.isShowing()) {
                            this.activity.sortPopup.dismiss();
                        }
                    } else {
                        this.activity.optionIndex = position;
                        InCityFilter inCityFilter = this.activity.restaurantRequest.getFilter();
                        if (inCityFilter == null) {
                            inCityFilter = new InCityFilter();
                        }
                        // Row 0 maps to sort 0, row 1 to 4 and row 2 to 5; any other row leaves
                        // the filter's sort unchanged but still reloads.
                        if (position == 0) {
                            inCityFilter.setSort(0);
                        } else if (position == 1) {
                            inCityFilter.setSort(4);
                        } else if (position == 2) {
                            inCityFilter.setSort(5);
                        }
                        this.activity.restaurantRequest.setFilter(inCityFilter);
                        this.activity.requestRestaurantsPage(this.activity.restaurantRequest, 0);
                    }
                } else {
                    // Without a network, the toggle stays as the user left it and no request is
                    // made.
                    Toast.makeText(this.activity, this.activity.getString(R.string.checknet), Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                // Revert the toggle without re-entering this listener.
                this.activity.searchPending = true;
                button.setChecked(!isChecked);
                this.activity.searchPending = false;
            }
        }
    }
}
