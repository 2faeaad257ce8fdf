/*
 * Marks the request as timed out, so RestaurantRequestCallback.onSuccess drops any later response
 * and shows a toast.
 */
package com.brimelia.incity.main;

class TimeoutRunnable implements Runnable {
    final InCityRestaurantList activity;

    TimeoutRunnable(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requesting = true;
    }
}
