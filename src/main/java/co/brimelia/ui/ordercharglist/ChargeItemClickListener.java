/*
 * Opens the charge details screen for a tapped adapter row, passing the trip id, a type code and
 * the row's indexes; rows that are neither traffic nor hotel items do nothing.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;
import android.widget.AdapterView;

class ChargeItemClickListener implements AdapterView.OnItemClickListener {

    final OrderChargeListAty activity;

    ChargeItemClickListener(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.adapter.getItem(position);
        if (item instanceof TrafficItem) {
            TrafficItem item1 = (TrafficItem) item;
            ChargDetailsAty.start(activity, activity.travelHolder.getTripId(),
                    1, item1.routeIndex, item1.ticketIndex);
        } else if (item instanceof HotelItem) {
            HotelItem item1 = (HotelItem) item;
            // Hotel rows use type 2 with a fixed ticket index of 0 plus the image URL, while
            // traffic rows use type 1 with their own ticket index.
            ChargDetailsAty.start(activity, activity.travelHolder.getTripId(),
                    2, item1.routeIndex, 0, item1.imageUrl);
        }
    }
}
