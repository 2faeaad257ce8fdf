/*
 * Turns a long press on a destination row into a removal confirmation for that position.
 */
package com.brimelia.route.ui;

import android.view.View;
import android.widget.AdapterView;

class TravelOverviewItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TravelOverviewActivity activity;

    TravelOverviewItemLongClickListener(TravelOverviewActivity a) {
        activity = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.confirmRemoveDest(position);
        // Returning true consumes the long press so no normal click follows it.
        return true;
    }
}
