/*
 * Opens the detail page of a tapped trip. Any swiped-open rows are closed first, then a
 * TravelDetailTask starts for the trip unless one is still running.
 */
package com.brimelia.myhistravel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.entity.TravelList;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final TravelListFragment fragment;

    ItemClickListener(TravelListFragment fragment) {
        this.fragment = fragment;
    }



    // 历史行程浏览详细行程
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        com.umeng.analytics.MobclickAgent.onEvent(fragment.context, "his_tra_itemclick");
        List<Integer> openItems = fragment.adapter.getOpenItems();
        // The list position is one higher than the adapter index. A tap at list position 0 becomes
        // -1, for which getItemAt returns null, so nothing opens.
        position--;
        for (Integer itemPosition : openItems) {
            fragment.adapter.closeItem(itemPosition);
        }
        // detailTask stays non-null until TravelDetailTask finishes. Repeated taps during loading
        // therefore start no second request.
        if (fragment.detailTask == null) {
            TravelList travel = fragment.adapter.getItemAt(position);
            if (travel != null) {
                fragment.detailTask = new TravelDetailTask(fragment, travel.getId(), travel.isTraveled());
                fragment.detailTask.executeOnExecutor(UserApplication.getInstance().getExecutor());
            }
        }

    }

}
