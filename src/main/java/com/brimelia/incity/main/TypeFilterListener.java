/*
 * Drives the type-filter checkbox of InCityViewList. Checking it closes popupA and opens a
 * MultiFilterPopup listing those entries of dayFilter's type list whose mode appears among the
 * request's modes. Unchecking it reads the chosen TypeList entries from the button's tag, writes
 * them into the request filter and reloads page 0. The refreshing flag suppresses all handling and
 * is raised while the catch block reverts the box.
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
import java.util.Iterator;

class TypeFilterListener implements CompoundButton.OnCheckedChangeListener {
    final InCityViewList list;

    TypeFilterListener(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!list.refreshing) {
            try {
                if (isChecked) {
                    if (list.popupA != null && list.popupA.isShowing()) {
                        list.popupA.dismiss();
                    }
                    ArrayList<TypeList> types = list.dayFilter.getTypeList();
                    ArrayList<TypeList> choice = new ArrayList<>(types.size());
                    Integer[] modes = list.request.getMode();
                    // Each request mode picks the first type with that mode, in mode order, e.g.
                    // modes {256} with types of modes 2 and 256 gives only the 256 entry.
                    for (int mode : modes) {
                        Iterator<TypeList> iterator = types.iterator();
                        while (iterator.hasNext()) {
                            TypeList type = iterator.next();
                            if (mode == type.getMode()) {
                                choice.add(type);
                                break;
                            }
                        }
                    }
                    list.popupB = new MultiFilterPopup(list, list.hotelCheckBox, choice, list.request);
                    list.popupB.showAsDropDown(list.emptyView);
                } else {
                    // Without network the box stays unchecked and any open popup stays open.
                    if (!InCityUtils.isNetworkAvailable(list)) {
                        Toast.makeText(list, list.getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<TypeList> typeModeList = (ArrayList<TypeList>) compoundButton.getTag();
                    // A missing or empty selection only closes popupB and keeps the current
                    // filter.
                    if (typeModeList == null || typeModeList.size() == 0) {
                        if (list.popupB.isShowing()) {
                            list.popupB.dismiss();
                        }
                    } else {
                        InCityFilter filter = list.request.getFilter();
                        // The request's existing filter is reused so its other settings stay; a
                        // new one is made only when none is set.
                        filter = filter == null ? new InCityFilter() : filter;
                        filter.setTypeList(typeModeList);
                        list.request.setFilter(filter);
                        list.loadPageNumber(list.request, 0);
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException, e.g. dayFilter not yet set by a first page response,
                // reverts the box; refreshing is held true so the revert's own callback is
                // skipped.
                e.printStackTrace();
                list.refreshing = true;
                compoundButton.setChecked(!isChecked);
                list.refreshing = false;
            }
        }
    }
}
