/*
 * Handles the restaurant list's back button by sending each click through the activity's back
 * handling.
 */
package com.brimelia.incity.main;

import android.view.View;

class RestaurantListBackListener implements View.OnClickListener {
    final InCityRestaurantList activity;

    RestaurantListBackListener(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Behaves like the system back key, so any back handling in the activity applies.
        this.activity.onBackPressed();
    }
}
