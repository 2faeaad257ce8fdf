/*
 * Declares the hotel list screen's callbacks: load start, dismiss, error and empty states,
 * delivery of results, clearing and refreshing the list, and setting or clearing the three checks
 * of a sort bar.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.route.hotel.entity.newapi.HotelListResult;

/**
 * What HotelListPresenter drives on the hotel list screen (HotelActivity).
 */
public interface HotelListView {
    void onHotelsLoaded(HotelListResult result);

    void filterHotels(String keyword, String type);

    void setFirstCheckText(String text);

    void checkSecond();

    void checkThird();

    void uncheckAll();

    void onLoadStart();

    void dismissLoading();

    void onLoadError();

    void showNoHotelMessage();

    void showRequestError();

    void onLoadEmpty();

    void clearHotels();

    void refreshList();

    void onCancelled();

    void updateEmptyView();
}
