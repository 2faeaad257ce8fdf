/*
 * Logs analytics event "20604" on each click, then passes the view to updatePlayTime of the owning
 * adapter's eventListener, which must be a PlanEditListener; with no listener the click only logs.
 */
package com.brimelia.incity.main;

import android.view.View;

import com.brimelia.common.application.UserApplication;

class ItemAnalyticsClickListener implements View.OnClickListener {
    final DayExpandableAdapter owner;

    ItemAnalyticsClickListener(DayExpandableAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(UserApplication.getInstance(), "20604");

        if (((PlanEditListener) owner.eventListener) != null) {
            ((PlanEditListener) owner.eventListener).updatePlayTime(v);
        }

    }
}
