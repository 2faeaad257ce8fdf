/*
 * Long presses have the same effect as ChargeItemClickListener: traffic rows open details with
 * type 1 and their route and ticket indexes, and hotel rows with type 2, ticket index 0 and the
 * image URL.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

import co.brimelia.common.widget.ScrollInterceptListener;

class ChargeItemLongClickListener implements ScrollInterceptListener {

    final OrderChargeListAty activity;

    ChargeItemLongClickListener(OrderChargeListAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        Object item = activity.adapter.getItem(position);
        if (item instanceof TrafficItem) {
            TrafficItem item1 = (TrafficItem) item;
            ChargDetailsAty.start(activity, activity.travelHolder.getTripId(),
                    1, item1.routeIndex, item1.ticketIndex);
            // True is returned only for the two handled row types; any other row falls through to
            // false.
            return true;
        } else if (item instanceof HotelItem) {
            HotelItem item1 = (HotelItem) item;
            ChargDetailsAty.start(activity, activity.travelHolder.getTripId(),
                    2, item1.routeIndex, 0, item1.imageUrl);
            return true;
        }
        return false;
    }
}
