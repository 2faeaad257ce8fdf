/*
 * Expands or collapses the history section of OrderChargeDetailsAdapter when a HistoryItem row is
 * tapped. It flips expandHistory, rebuilds the item list, announces the inserted or removed rows
 * and redraws row 1.
 */
package co.brimelia.ui.ordercharglist;

import android.view.View;

import co.brimelia.common.widget.ItemClickListener;
import co.brimelia.ui.ordercharglist.a.HistoryItem;

class HistoryToggleListener implements ItemClickListener {

    final OrderChargeDetailsAdapter adapter;

    HistoryToggleListener(OrderChargeDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item != null && item instanceof HistoryItem) {
            // A stat of 2 acts only while the section is expanded, and a stat of 1 only while it
            // is collapsed. The count is the history size minus one, so 4 history entries insert
            // or remove 3 rows at positions 2 to 4.
            if (adapter.expandHistory && ((HistoryItem) item).stat == 2) {
                this.adapter.expandHistory = false;
                this.adapter.rebuildItems();
                this.adapter.notifyItemRangeRemoved(2, adapter.chargeDetails.getHistory().size() - 1);
                this.adapter.notifyItemChanged(1);
            } else if (!adapter.expandHistory && ((HistoryItem) item).stat == 1) {
                this.adapter.expandHistory = true;
                this.adapter.rebuildItems();
                this.adapter.notifyItemRangeInserted(2, adapter.chargeDetails.getHistory().size() - 1);
                this.adapter.notifyItemChanged(1);
            }
        }
    }
}
