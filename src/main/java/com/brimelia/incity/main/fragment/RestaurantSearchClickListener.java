/*
 * Logs event 20305 on every click, then opens the fragment's search only when the network is
 * available. An offline click still logs the event but shows a no-network toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.view.View;

import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

class RestaurantSearchClickListener implements View.OnClickListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantSearchClickListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onClick(View v) {
		fragment.logEvent("20305");
		if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
			fragment.openSearch();
		} else {
			UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
		}
	}
}
