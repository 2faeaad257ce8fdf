/*
 * Drives the type filter toggle in the restaurant list's header. Checking it opens a multi-choice
 * popup of the types allowed by the current request, and unchecking it applies the chosen types
 * and reloads from page 0. restored is set while the catch block reverts the toggle, so the
 * resulting callback is ignored.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.TypeList;
import com.brimelia.incity.main.hotelfilter.MultiFilterPopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

class TypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InCityRestaurantList activity;

    TypeCheckedListener(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!this.activity.restored) {
            try {
                ArrayList<TypeList> filteredTypes;
                ArrayList<TypeList> types;
                if (isChecked) {
                    // An open sort popup is closed first, so the two header popups never overlap.
                    if (!(this.activity.sortPopup == null || !this.activity.sortPopup.isShowing())) {
                        this.activity.sortPopup.dismiss();
                    }
                    types = this.activity.filter.getTypeList();
                    filteredTypes = new ArrayList(types.size());
                    Integer[] typesInRequest = this.activity.restaurantRequest.getMode();
                    // Keeps only the filter types whose mode appears in the request's modes, in
                    // request order, taking the first match per mode. For example, request modes
                    // [8] against types with modes 2, 8 and 4 keep just the mode-8 type.
                    for (int type : typesInRequest) {
                        for (TypeList item : types) {
                            if (type == item.getMode()) {
                                filteredTypes.add(item);
                                break;
                            }
                        }
                    }
                    this.activity.filterPopup = new MultiFilterPopup(this.activity, this.activity.thirdOptionBox, filteredTypes, this.activity.restaurantRequest);
                    this.activity.filterPopup.showAsDropDown(this.activity.headerView);
                } else if (InCityUtils.isNetworkAvailable(this.activity)) {
                    // The tag holds the types chosen in the popup; a null or empty list only
                    // closes the popup and leaves the request untouched.
                    filteredTypes = (ArrayList) button.getTag();
                    if (filteredTypes == null || filteredTypes.size() == 0) {
                        if (this.activity.filterPopup.isShowing()) {
                            this.activity.filterPopup.dismiss();
                        }
                    } else {
                        InCityFilter filter = this.activity.restaurantRequest.getFilter();
                        if (filter == null) {
                            filter = new InCityFilter();
                        }
                        // Replaces the whole type list on the filter, creating a filter if the
                        // request had none, and reloads from the first page.
                        filter.setTypeList(filteredTypes);
                        this.activity.restaurantRequest.setFilter(filter);
                        this.activity.requestRestaurantsPage(this.activity.restaurantRequest, 0);
                    }
                } else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.checknet), Toast.LENGTH_SHORT).show();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                // Revert the toggle without re-entering this listener.
                this.activity.restored = true;
                button.setChecked(!isChecked);
                this.activity.restored = false;
            }
        }
    }
}
