/*
 * Handles a click on a group row. It maps the adapter position to an item index. For a state-15
 * order whose verify data is null or not sold out, it asks verifyBz to refresh that route's item,
 * passing false.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerId;

class ActionClickListener implements co.brimelia.ui.verify.adapter.ItemClickListener {
    final VerifyAdapter adapter;

    ActionClickListener(VerifyAdapter verifyAdapter) {
        adapter = verifyAdapter;
    }

    @Override
    public void onItemClick(int position) {
        position = adapter.getItemIndex(position);
        ListItem item = adapter.getItem(position);

        if (item.getOrder().getState() == 15) {
            if (item.getOrder().getVerifyData() == null || !item.getOrder().getVerifyData()
                    .isSellout()) {
                VerId verId = item.getOrder().getVerId();
                adapter.verifyBz.refreshItem(verId.ridx, verId.mode, false);
            }
        }
    }
}
