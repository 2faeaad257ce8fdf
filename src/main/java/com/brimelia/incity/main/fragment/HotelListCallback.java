/*
 * Callback for one page of the hotel list: it switches the fragment's loading and empty views,
 * parses the reply as ResH001 and appends its hotels to fragment.hotels, which the adapter shows.
 * Page 0 means a fresh load, so it clears the list, records the page count and, on the first load
 * only, seeds the price bounds of the request filter. fragment.page advances only after a parsed
 * success, and fragment.loadTimedOut, set by HotelLoadTimeoutTask, makes a late reply be dropped.
 */
package com.brimelia.incity.main.fragment;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.base.ActivityHost;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.ResH001;
import com.brimelia.incity.bean.reqbean.HotelFilter;
import com.brimelia.incity.util.Logger;

class HotelListCallback extends UtimeSyncCallback {

    final InCityHotelRecFg fragment;

    HotelListCallback(InCityHotelRecFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragment.page == 0) {
            fragment.setEmptyState(false);
            fragment.setLoadingState(true);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        Logger.error("" + e.getMessage());
        // The footer is removed on every outcome, so a failed next-page load doesn't leave it
        // showing.
        fragment.adapter.removeLoadMoreItem();
        if (fragment.page == 0) {
            fragment.updateEmptyState();
            fragment.setLoadingState(false);
        }
        new ApiErrorHandler().handle((ActivityHost) fragment.getActivity(), e);
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        fragment.adapter.removeLoadMoreItem();
        if (fragment.page == 0) {
            fragment.setLoadingState(false);
        }
        // Loading state was already cleared above, so a timed-out reply still stops the spinner
        // but changes no data.
        if (fragment.loadTimedOut) {
            return;
        }
        try {
            ResH001 response = JsonUtil.parseBean(s, ResH001.class);

            if (fragment.page == 0) {
                // These fields are static, so the image suffix and prefix are shared by every
                // instance of the fragment.
                InCityHotelRecFg.SORT_TAG_ONE = response.getImgSuffix();
                InCityHotelRecFg.SORT_TAG_TWO = response.getImgPrefix();

                // Total divided by items on this page, with an empty list counted as 1; for
                // example, 45 total over 15 items gives 3, and 45 over an empty list gives 45.
                fragment.pageSize = response.getTotalNum()
                        / (response.getList().size() == 0 ? 1 : response.getList().size());

                // Only the first successful load sets the bounds, so a later filtered reload
                // doesn't narrow the range that StarPricePopup is given.
                if (!fragment.hasLoaded) {
                    HotelFilter filter = fragment.request.getFilter();
                    fragment.pageSizeUnused = response.getFilter().getPriceMin();
                    fragment.headerCount = response.getFilter().getPriceMax();
                    filter.setPriceMin(response.getFilter().getPriceMin());
                    filter.setPriceMax(response.getFilter().getPriceMax());
                    fragment.hasLoaded = true;
                }
                fragment.hotels.clear();
            }

            fragment.hotels.addAll(response.getList());
            fragment.adapter.refresh();
            fragment.updateEmptyState();
            fragment.page++;
        } catch (NullPointerException e) {
            e.printStackTrace();
            fragment.updateEmptyState();
        }
    }
}
