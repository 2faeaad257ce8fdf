/*
 * Loads a later page of trips and appends it to the adapter. Both pull indicators stop when the
 * request ends.
 */
package com.brimelia.myhistravel.ui;

import com.brimelia.travel.TravelListTask;
import com.brimelia.travel.entity.TravelList;

import common.model.error.TaskError;

import java.util.List;

class RefreshLoadTask extends TravelListTask {
    final TravelListFragment fragment;

    public RefreshLoadTask(TravelListFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<TravelList> resedList) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // An empty page adds nothing, but hasMore is still recomputed.
        if (resedList.size() != 0) {
            fragment.adapter.appendData(resedList);
        }
        // Compares the server total with the rows now shown. For example, a total of 25 with 20
        // rows keeps load more on, while 20 with 20 turns it off.
        fragment.hasMore = getTotalNum() > fragment.adapter
                .getCount();
        fragment.listView.setPullLoadEnable(fragment.hasMore);
    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        // The page that failed is stepped back, so the next load more asks for it again.
        if (fragment.page > 0) fragment.page--;
        return super.handleCustomError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shows the refresh indicator for page 0 and the load-more indicator for later pages. A
        // negative page shows neither.
        if (fragment.page == 0) {
            fragment.listView.setRefreshState();
        } else if (fragment.page > 0) {
            fragment.listView.setLoadState();
        }

    }

}
