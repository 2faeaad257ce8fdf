/*
 * Carries out the view work for a loaded result: it rebuilds the presenter's filter options and
 * sort title, then passes the result's image URL prefix and suffix on to the view.
 */
package com.brimelia.route.hotel.presenter;

import com.brimelia.route.hotel.entity.newapi.HotelListResult;

class ResultRunnable implements Runnable {

    final HotelListCallback callback;

    final  HotelListResult result;

    ResultRunnable(HotelListCallback callback, HotelListResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.presenter.updateOptions();
        String suffix = result.getImgSuffix();
        String prefix = result.getImgPrefix();
        callback.presenter.setImageParts(prefix, suffix);
    }
}
