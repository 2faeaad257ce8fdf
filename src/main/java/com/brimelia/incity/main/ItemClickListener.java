/*
 * Passes a click to openRestaurantList of the adapter's eventListener, which must be a
 * PlanEditListener; with no listener set the click is ignored.
 */
package com.brimelia.incity.main;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DayExpandableAdapter owner;

    ItemClickListener(DayExpandableAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        if (((PlanEditListener) owner.eventListener) != null) {
            ((PlanEditListener) owner.eventListener).openRestaurantList(v);
        }
    }
}
