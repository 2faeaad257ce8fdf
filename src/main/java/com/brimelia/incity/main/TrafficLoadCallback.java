/*
 * Loads the route's traffic options into InCityRouteDetail. A loading dialog runs while the
 * request is open, and errors dismiss it and are reported. A parsed list replaces
 * owner.trafficBeans, rebuilds the pager pages and tabs, and returns to the first page.
 */
package com.brimelia.incity.main;

import com.brimelia.incity.async.UtimeSyncCallback;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.ResInCityRouteTraffic;
import com.brimelia.incity.common.ResponseParser;

import co.brimelia.api.exception.ApiErrorHandler;

import java.util.ArrayList;

class TrafficLoadCallback extends UtimeSyncCallback {

    final InCityRouteDetail owner;

    TrafficLoadCallback(InCityRouteDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.getLoadingDialog().startLoading();
    }

    @Override
    public void onError(Exception error) {
        owner.getLoadingDialog().dismiss();
        new ApiErrorHandler().handle(owner.getSelfActivity(), error);
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        owner.getLoadingDialog().dismiss();
        String result = ResponseParser.getData(data);
        ArrayList<ResInCityRouteTraffic> traffics = (ArrayList<ResInCityRouteTraffic>) JsonUtil.parseList(result, ResInCityRouteTraffic.class);
        // If parseList gives null, the screen is closed.
        if (traffics != null) {
            owner.trafficBeans.clear();
            owner.trafficBeans.addAll(traffics);
            owner.pagerAdapter.setTraffics(owner.trafficBeans);
            // Old tabs are removed before setupWithViewPager, so the tabs are rebuilt from the new
            // page titles.
            owner.tabLayout.removeAllTabs();
            owner.tabLayout.setupWithViewPager(owner.pager);
            if (owner.pagerAdapter.getCount() > 0) {
                owner.currentPage = 0;
            }

        } else {
            owner.finish();
        }
    }
}
