/*
 * Keeps the viewer's page counter in step with paging by reading the activity's adapter, counter
 * view and pager fields directly.
 */
package com.brimelia.common.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageDetailViewActivity activity;

    PageChangeListener(ImageDetailViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no pages the counter is hidden; otherwise position 2 of 5 pages shows "3/5" because
        // positions start at 0.
        if (activity.adapter.getCount() == 0) {
            activity.pageCounter.setVisibility(View.GONE);
        } else {
            activity.pageCounter.setText(String.valueOf(position + 1) + "/" + String.valueOf(activity.adapter.getCount()));
            if (activity.pager != null) {
                activity.pager.invalidate();
            }
            activity.pageCounter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
