/*
 * Drives the restaurant type filter button. Checking it closes an open sort popup and shows a
 * multi-choice popup built from the fragment's filter type list and the request. Unchecking it
 * takes the chosen TypeList entries from the button's tag, puts them in the request filter and
 * reloads from page 0. An empty or missing choice only closes the popup, and offline it shows a
 * toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.widget.CompoundButton;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.bean.reqbean.TypeList;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.MultiFilterPopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

class RestaurantTypeCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantTypeCheckListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// typeGuard lets the revert in the catch block call setChecked without running this logic
		// again.
		if (fragment.typeGuard) {
			return;
		}
		try {
			if (isChecked) {
				if (fragment.sortWindow != null && fragment.sortWindow.isShowing()) {
					fragment.sortWindow.dismiss();
				}
				// 准备多选列表，因为RequestData里面保存的是各选项的Mode，
				// 所以需要mode和种类字符串的对应
				ArrayList<TypeList> typeList = fragment.filter.getTypeList();
				int size = typeList.size();
				ArrayList<TypeList> options = new ArrayList<>(size);
				// The request stores modes, so each selected mode is matched to the first TypeList
				// with the same mode. For example, modes [3, 1] over types with modes 1, 2 and 3
				// give options [type 3, type 1]; modes with no match are dropped.
				Integer[] selected = fragment.request.getMode();
				for (int i = 0; i < selected.length; i++) {
					int mode = selected[i];
					for (TypeList type : typeList) {
						if (mode == type.getMode()) {
							options.add(type);
							break;
						}
					}
				}
				CityHeader header = CityHeader.obtain(fragment.planTravel);
				fragment.filterWindow = new MultiFilterPopup(fragment.planTravel,
						header.checkThree,
						options,
						fragment.request);
				fragment.filterWindow.showAsDropDown(header.bottomBar);
			} else {
				if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
					// 选择的mode为Tag
					@SuppressWarnings("unchecked")
					ArrayList<TypeList> tag = (ArrayList<TypeList>) buttonView.getTag();
					// 获取到要发送的Mode数组
					if (tag != null && tag.size() != 0) {
						InCityFilter choice = fragment.request.getFilter();
						if (choice == null) {
							choice = new InCityFilter();
						}
						choice.setTypeList(tag);
						fragment.request.setFilter(choice);
						fragment.loadPage(fragment.request, 0);
					} else {
						if (fragment.filterWindow.isShowing()) {
							fragment.filterWindow.dismiss();
						}
					}
				} else {
					UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			fragment.typeGuard = true;
			buttonView.setChecked(!isChecked);
			fragment.typeGuard = false;
		}
	}
}
