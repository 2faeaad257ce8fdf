/*
 * Keeps InCityRouteDetail.currentPage in step with the pager's selected page and logs it, while
 * scroll events are ignored.
 */
package com.brimelia.incity.main;

import android.support.v4.view.ViewPager;

import com.brimelia.incity.util.Logger;

class RouteDetailPageListener implements ViewPager.OnPageChangeListener {

    final InCityRouteDetail owner;

    RouteDetailPageListener(InCityRouteDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // TrafficLoadCallback also writes this field, resetting it to 0 after new pages load.
        owner.currentPage = position;
        Logger.log("pos:" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
