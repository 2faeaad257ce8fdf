/*
 * Opens the source-change info screen for a tapped row of OrderChargeDetailsAdapter, using the
 * adapter's context; null rows and rows of other types are ignored.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

import co.brimelia.api.response.entry.VerifySource;
import co.brimelia.common.widget.ItemClickListener;
import co.brimelia.ui.order.OrderSourceChangeInfoAty;
import co.brimelia.ui.ordercharglist.a.HotelRoomItem;

class SourceClickListener implements ItemClickListener {

    final OrderChargeDetailsAdapter adapter;

    SourceClickListener(OrderChargeDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item != null) {
            if (item instanceof VerifySource) {
                VerifySource source = (VerifySource) item;
                // The mode is written onto the source object itself before the screen starts: 1
                // for a VerifySource row, and 2 for the source held by a HotelRoomItem.
                source.setMode(1);
                OrderSourceChangeInfoAty.start(adapter.context, source);
            } else if (item instanceof HotelRoomItem) {
                HotelRoomItem item_ = (HotelRoomItem) item;
                VerifySource source = item_.getSource();
                source.setMode(2);
                OrderSourceChangeInfoAty.start(adapter.context, source);
            }
        }
    }
}
