/*
 * Sets the fragment's loadTimedOut flag; RestaurantLoadCallback then shows a hint instead of
 * parsing results.
 */
package com.brimelia.incity.main.fragment;

class RestaurantFlagResetRunnable implements Runnable
{
	final InCityRestaurantRecFg fragment;

	RestaurantFlagResetRunnable(InCityRestaurantRecFg fg)
	{
		this.fragment = fg;
	}

	@Override
	public void run() {
		fragment.loadTimedOut = true;
	}
}
