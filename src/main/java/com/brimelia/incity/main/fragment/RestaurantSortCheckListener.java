/*
 * Drives the restaurant sort button. Checking it closes any open filter popup and shows a
 * single-choice popup of sortNames below the header's bottom bar. Unchecking it reads the chosen
 * index from the button's tag, stores it, writes the matching sort code into the request filter
 * and reloads from page 0. Without a network it shows only a toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.widget.CompoundButton;

import com.brimelia.R;
import com.brimelia.incity.bean.reqbean.InCityFilter;
import com.brimelia.incity.main.CityHeader;
import com.brimelia.incity.main.hotelfilter.SingleChoicePopup;
import com.brimelia.incity.main.viewutil.InCityUtils;

class RestaurantSortCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantSortCheckListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// sortGuard is set while the catch block reverts the button, so the nested callback
		// returns at once.
		if (fragment.sortGuard) {
			return;
		}
		try {
			// 点击弹出单选菜单
			if (isChecked) {
				if (fragment.filterWindow != null && fragment.filterWindow.isShowing()) {
					fragment.filterWindow.dismiss();
				}
				CityHeader header = CityHeader.obtain(fragment.getActivity());
				fragment.sortWindow = new SingleChoicePopup(buttonView.getContext(),
						header.checkOne,
						fragment.sortNames);
				fragment.sortWindow.showAsDropDown(header.bottomBar);
			} else {
				if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
					Integer tag = (Integer) buttonView.getTag();
					// 如果有新选项，或者弹出窗口已经显示
					if (tag != null && tag != -1) {
						fragment.sortIndex = tag;
						InCityFilter choice = fragment.request.getFilter();
						if (choice == null) {
							choice = new InCityFilter();
						}
						// Index 0 maps to sort 0, 1 to 4 and 2 to 5; any other index keeps the
						// current sort but still reloads.
						if (tag == 0) {
							choice.setSort(0);
						} else if (tag == 1) {
							choice.setSort(4);
						} else if (tag == 2) {
							choice.setSort(5);
						}
						fragment.request.setFilter(choice);
						fragment.loadPage(fragment.request, 0);
					} else {
						// A null or -1 tag means nothing new was picked, so only the popup is
						// dismissed.
						if (fragment.sortWindow.isShowing()) {
							fragment.sortWindow.dismiss();
						}
					}
				} else {
					UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
				}
			}
		} catch (NullPointerException e) {
			// On a NullPointerException the button is flipped back to its previous state.
			fragment.sortGuard = true;
			buttonView.setChecked(!isChecked);
			fragment.sortGuard = false;
		}
	}
}
