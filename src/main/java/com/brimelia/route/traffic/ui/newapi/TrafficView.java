/*
 * Declares the transport list screen's callbacks: showing the list, opening one detail with a
 * TrafficDetailQuery, a position and a request code, setting and checking the sort buttons,
 * loading and error states, and refreshing or clearing the adapter.
 */
package com.brimelia.route.traffic.ui.newapi;

import com.brimelia.route.traffic.entity.newapi.Traffic;
import com.brimelia.route.traffic.entity.newapi.TrafficDetailQuery;

import java.util.List;

/**
 * What TrafficListPresenter drives on the transport list screen (TrafficActivity).
 */
public interface TrafficView {
    void openDetail(TrafficDetailQuery query, int position, int reqCode);

    void showTrafficList(List<Traffic> traffics);

    void setPriceSortText(String price);

    void setDepartureSortText(String departure);

    void onCancelled();

    void checkDepartureSort();

    void checkDurationSort();

    void clearSortChecks();

    void doNothing();

    void showLoading();

    void dismissLoading();

    void showErrorAndFinish();

    void refreshAdapter();

    void showWarning();

    void clearAdapter();

    void updateEmptyView();

    void showNetworkError();

    void showLoadFailed();
}
