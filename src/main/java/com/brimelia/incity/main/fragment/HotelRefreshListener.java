/*
 * Loads the next hotel page with the fragment's current request when the list asks for more, after
 * checking the network.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.R;
import co.brimelia.common.widget.swiperefresh.OnRefreshListener;

import com.brimelia.incity.main.viewutil.InCityUtils;

class HotelRefreshListener implements OnRefreshListener {

    final InCityHotelRecFg fragment;

    HotelRefreshListener(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!InCityUtils.isNetworkAvailable(fragment.planTravel)) {
            fragment.planTravel.showMessage(fragment.getString(R.string.no_connect), false);
        } else {
            fragment.requestPage(fragment.request);
            // fragment.page advances only in HotelListCallback.onSuccess, so 0 here means no page
            // has loaded yet, and the load-more footer is dropped.
            if (fragment.page == 0) {
                fragment.adapter.removeLoadMoreItem();
            }
        }
    }
}
