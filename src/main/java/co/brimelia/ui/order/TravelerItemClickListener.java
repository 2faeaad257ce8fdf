/*
 * Toggles the selection of the tapped traveler row in the adapter, using its list position.
 */
package co.brimelia.ui.order;

import android.view.View;
import android.widget.AdapterView;

class TravelerItemClickListener implements AdapterView.OnItemClickListener {

    final OrderTravelerAty activity;

    TravelerItemClickListener(OrderTravelerAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.travelerAdapter.toggleSelection(position);

    }

}
