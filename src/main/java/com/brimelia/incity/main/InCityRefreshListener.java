/*
 * Answers the swipe-refresh widget's load-more request by calling loadPage with the list's current
 * request, so the filter and mode already set on it carry over.
 */
package com.brimelia.incity.main;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class InCityRefreshListener implements OnRefreshListener {

    final InCityViewList list;

    InCityRefreshListener(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onLoadMore() {
        list.loadPage(list.request);
    }
}
