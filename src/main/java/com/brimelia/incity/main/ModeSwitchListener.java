/*
 * Drives the mode checkbox of InCityViewList. Checking it closes popupB and opens a
 * SingleChoicePopup below emptyView; unchecking reads the chosen index from the button's tag and
 * reloads page 0. Two filters, poiFilter and hotelFilter, are swapped in and out of the shared
 * request so each mode keeps its own filter across switches. The loading flag suppresses all
 * handling and is raised briefly while the catch block reverts the box.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InCityViewList list;

    ModeSwitchListener(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!list.loading) {
            try {
                if (isChecked) {
                    if (list.popupB != null && list.popupB.isShowing()) {
                        list.popupB.dismiss();
                    }
                    list.popupA = new SingleChoicePopup(compoundButton.getContext(), list.dayCheckBox, list.filterLabels);
                    list.popupA.showAsDropDown(list.emptyView);
                } else {
                    // With no network the box stays unchecked, any open popup stays open and
                    // nothing is reloaded.
                    if (!InCityUtils.isNetworkAvailable(list)) {
                        Toast.makeText(list, list.getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Integer value = (Integer) compoundButton.getTag();
                    // A null tag or -1 means no choice was made, so only popupA is closed; any
                    // other value is stored in pendingCount and reloads page 0, with 0 and 1 also
                    // swapping filter and mode.
                    if (value != null && value != -1) {
                        list.pendingCount = value;
                        if (value == 0) {
                            // Index 0: the current filter is saved as poiFilter and hotelFilter,
                            // created empty on first use, is installed with mode {2}.
                            list.poiFilter = list.request.getFilter();
                            list.hotelFilter = list.hotelFilter == null ? new InCityFilter() : list.hotelFilter;
                            list.request.setFilter(list.hotelFilter);
                            list.request.setMode(new Integer[]{2});
                        } else if (value == 1) {
                            // Index 1 is the inverse swap: the current filter is saved back as
                            // hotelFilter and poiFilter is restored with mode {256}.
                            list.hotelFilter = list.request.getFilter();
                            list.poiFilter = list.poiFilter == null ? new InCityFilter() : list.poiFilter;
                            list.request.setFilter(list.poiFilter);
                            list.request.setMode(new Integer[]{256});
                        }
                        list.loadPageNumber(list.request, 0);
                    } else if (list.popupA.isShowing()) {
                        list.popupA.dismiss();
                    }
                }
            } catch (NullPointerException e) {
                // Any NullPointerException above, such as a null request, popup or filter labels,
                // puts the box back to its previous state; loading is raised around setChecked so
                // the resulting callback is skipped by the guard at the top.
                list.loading = true;
                compoundButton.setChecked(!isChecked);
                list.loading = false;
            }
        }
    }
}
