/*
 * On click, rebuilds the recommendation fragment through planTravel.refreshRecFragment() when the
 * network is available; without a network it shows only a no-network toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.view.View;

import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

class RestaurantRetryClickListener implements View.OnClickListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantRetryClickListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onClick(View v) {
		if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
			fragment.planTravel.refreshRecFragment();
		} else {
			UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
		}
	}
}
