/*
 * Receives the response to each restaurant page request and updates the fragment. Every outcome
 * removes the load-more row, and page 0 also drives the fragment's empty and loading states. A
 * successful parse appends the page, marks POIs that are already selected and advances the page
 * counter. A set timeout flag or a failed parse leaves the list unchanged.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import com.brimelia.R;
import com.brimelia.incity.bean.resbean.ResS007;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.JsonUtil;

import java.util.ArrayList;

class RestaurantLoadCallback extends UtimeSyncCallback
{
	final InCityRestaurantRecFg fragment;

	RestaurantLoadCallback(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (fragment.page == 0) {
			fragment.setLoadingState(false);
			fragment.setEmptyState(true);
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		Logger.log(e.getMessage() + "");
		fragment.adapter.removeLoadMoreItem();
		if (fragment.page == 0) {
			fragment.updateEmptyState();
			fragment.setEmptyState(false);
		}
		UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		fragment.adapter.removeLoadMoreItem();
		if (fragment.page == 0) {
			fragment.setEmptyState(false);
		}
		if (fragment.loadTimedOut) {
			UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.back_press_hint));
		} else {
			try {
				ResS007 res = JsonUtil.parseBean(data, ResS007.class);
				if (fragment.page == 0) {
					// This is integer division: a total of 45 gives 4.
					fragment.pageSize = res.getTotal() / 10;
					InCityRestaurantRecFg.imgSuffix = res.getImgSuffix();
					fragment.filter = res.getFilter();
					fragment.maxCount = res.getFood();
					// The first page replaces the list and the selection marks instead of
					// appending to them.
					fragment.selectedMap.clear();
					fragment.restaurants.clear();
				}
				ArrayList<PoiWrapper> list = res.getList();
				// The size is read before addAll, so it is the position the first new entry will
				// take.
				InCityUtils.markSelect(fragment.selectedMap,
						fragment.planTravel.getSelectedPois(),
						InCityUtils.getPoiWrapperIds(list),
						fragment.restaurants.size());
				fragment.restaurants.addAll(list);
				fragment.adapter.refresh();
				fragment.updateEmptyState();
				// The counter advances only after a page is stored, so a failed response leaves it
				// unchanged for the next request.
				fragment.page++;
			} catch (NullPointerException e) {
				e.printStackTrace();
				fragment.updateEmptyState();
			}
		}
	}
}
