/*
 * Loads the next restaurant page when the swipe-refresh list asks for more, reusing the current
 * request; the callback advances the page count.
 */
package com.brimelia.incity.main;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final InCityRestaurantList activity;

    RefreshListener(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.requestRestaurants(this.activity.restaurantRequest);
    }
}
