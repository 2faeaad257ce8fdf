/*
 * Same as ItemContextLongClickListener but calls confirmDeleteRestaurant; returning false leaves
 * the long click unconsumed, and a missing listener makes it a no-op.
 */
package com.brimelia.incity.main;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final DayExpandableAdapter owner;

    ItemLongClickListener(DayExpandableAdapter adapter) {
        this.owner = adapter;
    }


    @Override
    public boolean onLongClick(View v) {
        if (((PlanEditListener) owner.eventListener) != null) {
            ((PlanEditListener) owner.eventListener).confirmDeleteRestaurant(v);
        }
        return false;
    }
}
