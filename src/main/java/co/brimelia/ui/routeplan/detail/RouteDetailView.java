/*
 * Callbacks through which RouteDetailAty is driven: it implements them and hands itself to
 * RoutePlanPresenter, which can redraw or clear the route list, report errors and cancels, and
 * open the stop screens by route index.
 */
package co.brimelia.ui.routeplan.detail;

import co.brimelia.base.ViewStateCallback;

import com.brimelia.global.Route;

import java.util.List;

/**
 * The route detail screen as its presenter drives it.
 */
public interface RouteDetailView extends ViewStateCallback {
    void updateRoutes(List<Route> routes);

    void refreshRoute();

    void showError();

    void onCancelled();

    void onOrderCancelled();

    void onEmptyRoute();

    void onEmptyAction();

    void openInCityDetail(int index);

    void openInCityPreference(int index);

    void openHotel(int index);

    void openHotelDetail(int index);

    void openTraffic(int index);

    void openTrafficDetail(int index);

    void openOrderSubmit();

    void openTravelOverview(String ssid);
}
