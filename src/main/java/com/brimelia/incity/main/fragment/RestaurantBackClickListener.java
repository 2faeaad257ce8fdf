/*
 * Forwards clicks to planTravel.onBackPressed(), so the view acts like the back key.
 */
package com.brimelia.incity.main.fragment;

import android.view.View;

class RestaurantBackClickListener implements View.OnClickListener
{
	final InCityRestaurantRecFg fragment;

	RestaurantBackClickListener(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void onClick(View v) {
		fragment.planTravel.onBackPressed();
	}
}
