/*
 * Handles the list's load-more request. With a network connection it asks the fragment for the
 * next page using its current request data; otherwise it shows a no-network toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class RestaurantRefreshListener implements OnRefreshListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantRefreshListener(InCityRestaurantRecFg fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
			fragment.requestPage(fragment.request);
		} else {
			UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
		}
	}
}
