/*
 * Reacts to the category toggle in the city header. Checking it opens a single-choice popup of
 * categoryNames; unchecking it applies the chosen category and reloads the list from page 0. The
 * choice arrives as the button's tag, an index into categoryNames, and each category keeps its own
 * InCityFilter on the fragment, created on first use. A NullPointerException anywhere reverts the
 * toggle with ignoreCategoryCheck set, so the revert does not run this listener again.
 */
package com.brimelia.incity.main.fragment;

import android.widget.CompoundButton;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InCityViewRecFg fragment;

    CategoryCheckListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Set while the check state is changed from code.
        if (fragment.ignoreCategoryCheck) {
            return;
        }
        try {
            if (isChecked) {

                // Only one header popup is open at a time, so the type popup is closed first.
                if (fragment.typePopup != null && fragment.typePopup.isShowing()) {
                    fragment.typePopup.dismiss();
                }

                CityHeader cityHeader = CityHeader.obtain(fragment.getActivity());
                fragment.categoryPopup = new SingleChoicePopup(button.getContext(),
                                                               cityHeader.checkOne,
                                                               fragment.categoryNames);
                fragment.categoryPopup.showAsDropDown(cityHeader.bottomBar);
            } else {
                // Without network nothing is applied and the list is not reloaded.
                if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
                    fragment.planTravel.logError(fragment.getString(R.string.message_no_net));
                    return;
                }

                Integer tag = (Integer) button.getTag();

                // A null or -1 tag means nothing was chosen, so only the popup is closed.
                if (tag == null || tag == -1) {
                    if (fragment.categoryPopup.isShowing()) {
                        fragment.categoryPopup.dismiss();
                    }
                    return;
                }

                fragment.categoryIndex = tag;

                // Example: tag 2 selects filterMode256 with mode 256, and tag 0 uses allFilter
                // with both default modes. Any other tag leaves the request unchanged but still
                // reloads.
                if (fragment.categoryIndex == 0) {

                    if (fragment.allFilter == null) {
                        fragment.allFilter = new InCityFilter();
                    }

                    fragment.searchRequest.setFilter(fragment.allFilter);
                    fragment.searchRequest.setMode(fragment.defaultModes);
                } else if (fragment.categoryIndex == 1) {

                    if (fragment.filterMode2 == null) {
                        fragment.filterMode2 = new InCityFilter();
                    }

                    fragment.searchRequest.setFilter(fragment.filterMode2);
                    fragment.searchRequest.setMode(new Integer[]{2});
                } else if (fragment.categoryIndex == 2) {

                    if (fragment.filterMode256 == null) {
                        fragment.filterMode256 = new InCityFilter();
                    }

                    fragment.searchRequest.setFilter(fragment.filterMode256);
                    fragment.searchRequest.setMode(new Integer[]{256});
                }

                // Page 0 makes PoiPageCallback replace the list rather than append to it.
                fragment.requestPageAt(fragment.searchRequest, 0);
            }
        } catch (NullPointerException npe) {
            fragment.ignoreCategoryCheck = true;
            button.setChecked(!isChecked);
            fragment.ignoreCategoryCheck = false;
        }

    }

}
