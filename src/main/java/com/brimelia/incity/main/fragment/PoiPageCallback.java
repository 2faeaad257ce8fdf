/*
 * Receives one page of the poi list. For page 0 it toggles the loading view and, on success,
 * resets maxPage, imgSuffix, responseFilter and the loaded rows. Every accepted page appends its
 * rows, marks those already chosen in the activity, refreshes the adapter and advances pageIndex.
 * A response that arrives after TimeoutRunnable has fired is discarded with a message.
 */
package com.brimelia.incity.main.fragment;

import co.brimelia.api.exception.ApiErrorHandler;
import co.brimelia.base.ActivityHost;

import com.brimelia.R;
import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS007;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.main.viewutil.InCityUtils;

import java.util.ArrayList;

class PoiPageCallback extends UtimeSyncCallback {
    
    final InCityViewRecFg fragment;
    
    PoiPageCallback(InCityViewRecFg inCityViewRecFg) {
        fragment = inCityViewRecFg;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        if (fragment.pageIndex == 0) {
            fragment.showEmptyState(false);
            fragment.showLoading(true);
        }
    }
    
    @Override
    public void onError(Exception e) {
        super.onError(e);
        // The load-more row is removed on both error and success.
        fragment.poiAdapter.removeLoadMoreItem();
        if (fragment.pageIndex == 0) {
            fragment.showLoading(false);
            fragment.updateEmptyState();
        }
        new ApiErrorHandler().handle((ActivityHost) fragment.getActivity(), e);
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        
        fragment.poiAdapter.removeLoadMoreItem();
        if (fragment.pageIndex == 0) {
            fragment.showLoading(false);
        }
        
        // pageIndex is not advanced here, so the next load-more asks for the same page again.
        if (fragment.loadTimedOut) {
            fragment.planTravel.logError(fragment.getString(R.string.message_unstable_network));
            return;
        }
        
        try {
            ResS007 response = JsonUtil.parseBean(result, ResS007.class);
            if (fragment.pageIndex == 0) {
                // Integer division: a total of 35 gives 3.
                fragment.maxPage = response.getTotal() / 10;
                InCityViewRecFg.imgSuffix = response.getImgSuffix();
                fragment.responseFilter = response.getFilter();
                fragment.selectedPois.clear();
                fragment.pois.clear();
            }
            ArrayList<PoiWrapper> lst = response.getList();
            // pois.size() is read before the new rows are added, so it is the position where this
            // page starts; after one full page it is 10.
            InCityUtils.markSelect(fragment.selectedPois,
                                         fragment.planTravel.getSelectedPois(),
                                         InCityUtils.getPoiWrapperIds(lst),
                                         fragment.pois.size());
            fragment.pois.addAll(lst);
            fragment.poiAdapter.refreshData();
            fragment.pageIndex++;
        } catch (NullPointerException npe) {
            // A malformed response leaves pageIndex unchanged and shows the empty view if no rows
            // are loaded.
            npe.printStackTrace();
            fragment.updateEmptyState();
        }
    }
}
