/*
 * Receives the loaded hotel list and stores the server's price bounds on the presenter. It then
 * rebuilds the cached filter options and hands the result to the application's handler for the
 * view updates.
 */
package com.brimelia.route.hotel.presenter;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.HotelListModel;
import com.brimelia.route.hotel.entity.newapi.HotelFilter;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListResult;

class HotelListCallback extends HotelListModel {

    final HotelListPresenter presenter;

    HotelListCallback(HotelListPresenter presenter, HotelListQuery query) {
        super(query);
        this.presenter = presenter;
    }

    @Override
    public void onHotelListLoaded(HotelListResult r) {
        HotelFilter filter = r.getHotelFilter();
        presenter.priceMax = filter.getPriceMax();
        presenter.priceMin = filter.getPriceMin();
        // Must come after the two price assignments, because buildOptions reads priceMin and
        // priceMax.
        presenter.cachedOptions = presenter.buildOptions();
        UserApplication.getInstance().getHandler().post(new ResultRunnable(this, r));
    }

}
