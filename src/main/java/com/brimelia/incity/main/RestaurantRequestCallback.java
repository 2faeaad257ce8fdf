/*
 * Handles the result of a restaurant-list request and updates the activity's paging, filter and
 * list state. Page 0 is treated as a fresh load: it drives the loading and empty views and resets
 * the list, while later pages append. On success, the new items get their checked state restored
 * at the positions they will take, they are appended, and the page counter advances. Errors and
 * late responses only show a toast.
 */
package com.brimelia.incity.main;

import com.brimelia.R;
import android.widget.Toast;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.bean.resbean.ResS007;
import com.brimelia.incity.bean.resbean.poi.PoiWrapper;
import com.brimelia.incity.util.Logger;
import com.brimelia.incity.util.JsonUtil;

import java.util.ArrayList;

class RestaurantRequestCallback extends UtimeSyncCallback {
    final InCityRestaurantList activity;

    RestaurantRequestCallback(InCityRestaurantList activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.activity.page.intValue() == 0) {
            this.activity.setEmptyState(false);
            this.activity.setLoadingState(true);
        }
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);
        Logger.error("" + ex.getMessage());
        this.activity.adapter.removeLoadMoreItem();
        if (this.activity.page.intValue() == 0) {
            this.activity.setLoadingState(false);
            this.activity.updateEmptyState();
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.checknet), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        this.activity.adapter.removeLoadMoreItem();
        if (this.activity.page.intValue() == 0) {
            this.activity.setLoadingState(false);
        }
        // requesting is set by TimeoutRunnable; once it is set, a late response is dropped with a
        // toast and the list is left unchanged.
        if (this.activity.requesting) {
            this.activity.updateEmptyState();
            Toast.makeText(this.activity, "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!this.activity.busy) {
            this.activity.busy = true;
        }
        try {
            ResS007 response = JsonUtil.parseBean(json, ResS007.class);
            if (this.activity.page.intValue() == 0) {
                int pageSize = response.getList().size();
                // Integer division of the total by the first page's size; for example, a total of
                // 45 with 10 items gives 4, and an empty first page gives 0.
                this.activity.pageLimit = pageSize == 0 ? 0 : response.getTotal() / pageSize;
                this.activity.filterKey = response.getImgSuffix();
                this.activity.filter = response.getFilter();
                this.activity.pois.clear();
            }
            ArrayList<PoiWrapper> newPois = response.getList();
            // This is called before addAll so the offset is the position the first new item will
            // take; for example, with 20 items shown, new item 0 lands at 20.
            this.activity.restoreCheckedState(newPois, this.activity.pois.size());
            this.activity.pois.addAll(newPois);
            this.activity.adapter.notifyDataChangedSilently();
            this.activity.page++;
            this.activity.updateEmptyState();
        } catch (NullPointerException e) {
            e.printStackTrace();
            this.activity.updateEmptyState();
        }
    }
}
