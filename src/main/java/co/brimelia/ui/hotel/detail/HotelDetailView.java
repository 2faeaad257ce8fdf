/*
 * Callback interface through which the screen is updated: room choice and verification results,
 * loaded detail and price, loading and empty states, login prompts, submit completion and list
 * refresh.
 */
package co.brimelia.ui.hotel.detail;

import co.brimelia.api.response.HotelRoomVerData;

import com.brimelia.route.hotel.entity.newapi.HotelDetailResult;

/**
 * What HotelDetailPresenter drives on the hotel detail screen.
 */
public interface HotelDetailView {
    void onRoomsChosen(int total);

    void showOverLimitDialog(int current, int required);

    void onRoomVerified(HotelRoomVerData data);

    void onDetailLoaded(HotelDetailResult detail);

    void showPrice(String desc, int price);

    void showLoading();

    void hideLoading();

    void showNoRooms();

    void showRefreshHint();

    void launchLogin();

    void onSubmitFinish();

    void refreshAdapter();

    void promptLogin();

    void showCancelConfirm();
}
