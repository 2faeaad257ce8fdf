/*
 * Loads the first page of trips from the server and replaces all adapter rows with it. It then
 * updates the empty view, the load-more switch and the fragment's loading flag.
 */
package com.brimelia.myhistravel.ui;

import android.view.View;

import com.brimelia.travel.TravelListTask;
import com.brimelia.travel.entity.TravelList;

import common.model.error.TaskError;

import java.util.List;

class TravelListLoadTask extends TravelListTask {
    final TravelListFragment fragment;

    public TravelListLoadTask(TravelListFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<TravelList> resedList) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();

        // setData replaces the rows even when page is above 0, as after a reload from
        // FragmentDataListener. A null list clears the adapter.
        fragment.adapter.setData(resedList);

        // Only a page-0 load refreshes the cover and writes the rows to the cache.
        if (fragment.page == 0 ) {

            fragment.updateCover();
            fragment.adapter.saveToCache();
        }
        fragment.emptyView
                .setVisibility(fragment.adapter.getCount() > 0 ? View.GONE
                        : View.VISIBLE);
        // For example, a total of 30 with 10 rows shown sets hasMore to true and enables load
        // more.
        fragment.hasMore = getTotalNum() > fragment.adapter
                .getCount();
        fragment.listView.setPullLoadEnable(fragment.hasMore);
        fragment.loading = false;

    }

    @Override
    protected boolean handleCustomError(TaskError error) {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        fragment.emptyView.setVisibility(fragment.adapter.isEmpty()?View.VISIBLE:View.GONE);
        // loading is reset on failure too; otherwise loadPage would refuse every later page.
        fragment.loading = false;
        return super.handleCustomError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (fragment.page == 0) {
            fragment.listView.setRefreshState();
        } else if (fragment.page > 0) {
            fragment.listView.setLoadState();
        }
        fragment.loading = true;
    }

}
