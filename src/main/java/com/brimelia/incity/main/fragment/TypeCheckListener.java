/*
 * Drives the type filter toggle in the city header. Checking it opens a multi-choice popup listing
 * the types from responseFilter that match the current request's modes. Unchecking it reads the
 * chosen types from the button's tag, stores them on the request's filter and reloads from page 0.
 * The network check runs first, so without network no popup opens and no filter is applied. Before
 * any first page has set responseFilter, the NullPointerException path reverts the toggle under
 * ignoreTypeCheck.
 */
package com.brimelia.incity.main.fragment;

import android.widget.CompoundButton;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.TypeList;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.MultiFilterPopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

class TypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InCityViewRecFg fragment;

    TypeCheckListener(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (fragment.ignoreTypeCheck) {
            return;
        }

        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.logError(fragment.getString(R.string.message_no_net));
            return;
        }

        try {
            if (isChecked) {
                if (fragment.categoryPopup != null && fragment.categoryPopup.isShowing()) {
                    fragment.categoryPopup.dismiss();
                }

                // Types are listed in mode order, taking for each mode the first TypeList with
                // that mode. Example: modes {256} against types for 2 and 256 give a one-item
                // list, and a mode with no matching type adds nothing.
                ArrayList<TypeList> typeList = fragment.responseFilter.getTypeList();
                int modeCount = typeList.size();
                ArrayList<TypeList> list = new ArrayList<>(modeCount);
                Integer[] modes = fragment.searchRequest.getMode();

                for (int i = 0; i < modes.length; i++) {
                    int mode = modes[i];
                    for (TypeList type : typeList) {
                        if (mode == type.getMode()) {
                            list.add(type);
                            break;
                        }
                    }
                }

                CityHeader cityHeader = CityHeader.obtain(fragment.planTravel);
                fragment.typePopup = new MultiFilterPopup(fragment.planTravel, cityHeader.checkThree,
                                                          list, fragment.searchRequest);
                fragment.typePopup.showAsDropDown(cityHeader.bottomBar);

            } else {

                ArrayList<TypeList> checkedType = (ArrayList<TypeList>) button.getTag();
                // A null or empty tag means no types were chosen, so only the popup is closed.
                if (checkedType == null || checkedType.size() == 0) {
                    if (fragment.typePopup.isShowing()) {
                        fragment.typePopup.dismiss();
                    }
                    return;
                }

                //添加筛选条件
                InCityFilter filter = fragment.searchRequest.getFilter();
                // A request without a filter gets a new one to hold the type list.
                if (filter == null) {
                    filter = new InCityFilter();
                }

                filter.setTypeList(checkedType);
                fragment.searchRequest.setFilter(filter);

                fragment.requestPageAt(fragment.searchRequest, 0);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            fragment.ignoreTypeCheck = true;
            button.setChecked(!isChecked);
            fragment.ignoreTypeCheck = false;
        }
    }
}
