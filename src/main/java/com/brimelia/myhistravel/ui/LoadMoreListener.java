/*
 * Pull-list listener. Pulling down reloads page 0, and reaching the end requests the next page
 * only while the fragment reports more trips.
 */
package com.brimelia.myhistravel.ui;

import com.telneza.widget.PullListView;

class LoadMoreListener implements PullListView.IXListViewListener {
    final TravelListFragment fragment;

    LoadMoreListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore) {
            fragment.loadPage(fragment.page + 1);
        }
    }

    @Override
    public void onRefresh() {
        fragment.loadPage(0);
    }
}
