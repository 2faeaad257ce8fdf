/*
 * Passes a long click to confirmDeleteView of the adapter's PlanEditListener, if one is set, and
 * returns false so the long click is not reported as consumed.
 */
package com.brimelia.incity.main;

import android.view.View;

class ItemContextLongClickListener implements View.OnLongClickListener {
    final DayExpandableAdapter owner;

    ItemContextLongClickListener(DayExpandableAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (((PlanEditListener) owner.eventListener) != null) {
            ((PlanEditListener) owner.eventListener).confirmDeleteView(v);
        }
        return false;
    }
}
