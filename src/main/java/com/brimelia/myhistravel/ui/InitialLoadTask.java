/*
 * Reads the cached trip history from UserApplication on a background thread. It then shows that
 * history in the fragment's list on the main thread, filling the adapter only if it is still
 * empty.
 */
package com.brimelia.myhistravel.ui;

import android.os.AsyncTask;
import android.view.View;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.entity.TravelList;

import java.util.List;

class InitialLoadTask extends AsyncTask<Void, Void, List<TravelList>> {
    final TravelListFragment fragment;

    InitialLoadTask(TravelListFragment fragment) {
        this.fragment = fragment;
    }


    protected List<TravelList> loadCachedTravelLists(Void... voids) {
        return UserApplication.getInstance().getTravelHistory();
    }

    protected void showCachedLists(List<TravelList> list) {
        // A network result may already have filled the adapter. Cached data is used only when the
        // adapter has no rows and the cache holds at least one trip.
        if (fragment.adapter.getCount() == 0 && list != null && !list.isEmpty()) {
            fragment.adapter.setData(list);
        }
        // The empty view is only hidden here, never shown.
        if (!fragment.adapter.isEmpty()) {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<TravelList> doInBackground(Void... voids) {
        return loadCachedTravelLists(voids);
    }

    @Override
    protected void onPostExecute(List<TravelList> travelLists) {
        showCachedLists(travelLists);
    }
}
