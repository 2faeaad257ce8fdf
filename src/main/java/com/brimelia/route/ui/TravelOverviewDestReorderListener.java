/*
 * Moves a dragged destination in the overview list, then refreshes the adapter and marks the plan
 * changed with saving disabled. A drop in place only records the page event.
 */
package com.brimelia.route.ui;

import com.brimelia.travel.entity.Dest;
import com.mobeta.android.dslv.DragSortListView;

class TravelOverviewDestReorderListener implements DragSortListView.DropListener {
    final TravelOverviewActivity activity;

    TravelOverviewDestReorderListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public void drop(int from, int to) {
        activity.trackPageStart("tra_overview_dest_order_change");
        if (from != to) {
            // Removing and then inserting treats to as an index in the shortened list. For
            // example, with [A,B,C], from 0 to 2 gives [B,C] and then [B,C,A].
            Dest item = activity.adapter.removeDest(from);
            activity.adapter.insertDest(item, to);
            activity.adapter.notifyDataSetChanged();
            activity.routePlanModel.getTravel().setSaveEnabled(false);
            activity.markPlanChanged();
        }
    }
}
