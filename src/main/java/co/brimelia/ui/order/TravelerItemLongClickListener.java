/*
 * Opens the actions for the long-pressed traveler when the adapter has one at that position.
 */
package co.brimelia.ui.order;

import android.view.View;
import android.widget.AdapterView;

import co.brimelia.api.response.entry.Traveler;

class TravelerItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final OrderTravelerAty activity;

    TravelerItemLongClickListener(OrderTravelerAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        Traveler traveler = activity.travelerAdapter.getTraveler(position);
        if (traveler != null) {
            activity.showTravelerActions(traveler);
        }

        // Returning true consumes the long press even when no traveler was found, so no item click
        // follows it.
        return true;

    }
}
