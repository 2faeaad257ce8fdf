/*
 * Subclasses the list model so each loaded result feeds back into the presenter. The presenter
 * rebuilds filterData from the result's filter and defaultFilterData from the model's own filter.
 * If the first returned traffic is not selected, a RefreshRunnable is posted to the application
 * handler to show a warning.
 */
package com.brimelia.route.traffic.newapi.list;

import com.brimelia.common.application.UserApplication;
import com.brimelia.route.TrafficListModel;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficListResult;
import com.brimelia.route.traffic.ui.newapi.TrafficView;

class FilterLoadCallback extends TrafficListModel {
    final TrafficListPresenter presenter;
    final TrafficView view;

    FilterLoadCallback(TrafficListPresenter presenter, TrafficListQuery query, TrafficView view) {
        super(query);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onTrafficListLoaded(TrafficListResult result) {
        presenter.applyFilterResult(result.getFilter());
        presenter.defaultFilterData = presenter.buildFilterData(presenter.pageModel.getFilter());
        // A null or empty traffic list shows no warning, and only the first item's select flag is
        // checked.
        if (result.getRouteTraffics() != null && result.getRouteTraffics().size() > 0 && !result.getRouteTraffics().get(0).isSelect()) {
            UserApplication.getInstance().getHandler().post(new RefreshRunnable(this));
        }

    }
}
