/*
 * Handles the responses of the POI list request for InCityViewList. Page 0 drives the progress and
 * empty state and resets the list's metadata and selectedPois; each parsed page is day-marked,
 * appended, shown through a quiet adapter refresh, and page is advanced. Once requestSucceeded has
 * been set by TimeoutFlagRunnable, a success only shows a timeout toast and the body is dropped.
 */
package com.brimelia.incity.main;

import android.widget.Toast;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResS007;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;

import java.util.ArrayList;

class PoiListCallback extends UtimeSyncCallback {
    final InCityViewList list;

    PoiListCallback(InCityViewList outer) {
        this.list = outer;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (list.page == 0) {
            list.showEmptyState(false);
            list.showProgress(true);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // The load-more footer is removed first on both error and success.
        list.adapter.removeLoadMoreItem();
        if (list.page == 0) {
            list.refreshEmptyState();
            list.showProgress(false);
        }
        Toast.makeText(list, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        list.adapter.removeLoadMoreItem();
        if (list.page == 0) {
            list.showProgress(false);
        }
        if (!list.loadFinished) {
            list.loadFinished = true;
        }
        if (list.requestSucceeded) {
            Toast.makeText(list, "网络请求超时!", Toast.LENGTH_SHORT).show();
        } else {
            try {
                ResS007 response = JsonUtil.parseBean(json, ResS007.class);
                if (list.page == 0) {
                    // pageLimit is total divided by the first page's size in integer division,
                    // e.g. 45 items with 20 per page gives 2; an empty first page gives 0 and
                    // avoids dividing by zero.
                    list.pageLimit = response.getList().isEmpty() ? 0 : response.getTotal() / response.getList().size();
                    list.cityName = response.getImgSuffix();
                    list.dayFilter = response.getFilter();
                    list.selectedPois.clear();
                }
                ArrayList<PoiWrapper> poiWrappers = response.getList();
                // The current size is passed before appending, so it is the position of the first
                // new row.
                list.markPoiDays(poiWrappers, list.selectedPois.size());
                list.selectedPois.addAll(poiWrappers);
                list.adapter.notifyDataSetChangedQuietly();
                list.page++;
            } catch (NullPointerException e) {
                e.printStackTrace();
                list.refreshEmptyState();
            }
        }
    }
}
