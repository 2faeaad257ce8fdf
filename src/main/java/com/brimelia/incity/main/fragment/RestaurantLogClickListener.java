/*
 * Logs event 20303 with IsRestaurant set to Yes when group 1 of planTravel's adapter has children,
 * and No otherwise. It then switches to the hotel recommendation tab if the network is available,
 * or shows a no-network toast.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.view.View;

import co.brimelia.common.util.MapBuilder;

import com.brimelia.R;
import com.brimelia.incity.main.viewutil.InCityUtils;

class RestaurantLogClickListener implements View.OnClickListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantLogClickListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onClick(View v) {
		// The event is logged even when the device is offline.
		fragment.logEventWithParams("20303",
				new MapBuilder().put("IsRestaurant",
						(fragment.planTravel.getAdapter().getChildrenCount(1) > 0) ? "Yes" : "No")
						.getMap());
		if (InCityUtils.isNetworkAvailable(fragment.planTravel)) {
			fragment.planTravel.showRecTab(R.layout.fragment_incity_hotel_rec);
		} else {
			UserApplication.getInstance().showToast(fragment.planTravel, fragment.getString(R.string.no_network_exception));
		}
	}
}
