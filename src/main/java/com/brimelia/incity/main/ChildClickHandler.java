/*
 * Click listener for a child row's expand button that reports that row's group and child positions
 * to the adapter's ItemActionCallback as a removal.
 */
package com.brimelia.incity.main;

import android.view.View;

class ChildClickHandler implements View.OnClickListener {

    final ItineraryAdapter adapter;
    final int groupPosition;
    final int childPosition;

    ChildClickHandler(ItineraryAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The positions were captured when the row was bound, and the adapter's listener must
        // already be set.
        adapter.listener.onRemove(groupPosition, childPosition);
    }
}
