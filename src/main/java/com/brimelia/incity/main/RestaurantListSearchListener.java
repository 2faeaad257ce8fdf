/*
 * Handles the restaurant list's search button by logging a page event and opening search on the
 * activity.
 */
package com.brimelia.incity.main;

import android.view.View;

class RestaurantListSearchListener implements View.OnClickListener {
    final InCityRestaurantList activity;

    RestaurantListSearchListener(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Logs event 20804 and then opens search; nothing is reloaded here.
        this.activity.trackPageStart("20804");
        this.activity.openSearch();
    }
}
