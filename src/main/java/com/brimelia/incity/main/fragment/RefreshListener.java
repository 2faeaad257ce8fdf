/*
 * Load-more callback that asks the fragment for the next page of its current search request.
 */
package com.brimelia.incity.main.fragment;

import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final InCityViewRecFg fragment;

    RefreshListener(InCityViewRecFg fg) {
        fragment = fg;
    }

    @Override
    public void onLoadMore() {
        fragment.requestPage(fragment.searchRequest);
    }
}
