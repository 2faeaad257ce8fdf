/*
 * Refresh listener for TrafficActivity whose load-more callback calls the presenter's loadData.
 */
package com.brimelia.route.traffic.ui;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class TrafficRefreshListener implements OnRefreshListener {
    final TrafficActivity activity;

    TrafficRefreshListener(TrafficActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.loadData();
    }
}
