/*
 * Handles clicks on a group's toggle: a collapsed group is expanded and an expanded one is
 * collapsed. Before collapsing a fully selected order whose ticket for this row has selected index
 * 3 or more, it calls setlectedToFirst and mirrors the returned index changes as remove, insert
 * and move notifications.
 */
package co.brimelia.ui.verify;

import co.brimelia.api.response.entry.VerTicket;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.widget.GroupInfo;

class TicketClickListener implements co.brimelia.ui.verify.adapter.ItemClickListener {
    final VerifyAdapter adapter;

    TicketClickListener(VerifyAdapter verifyAdapter) {
        adapter = verifyAdapter;
    }

    @Override
    public void onItemClick(int position) {
        position = adapter.getItemIndex(position);

        if (!adapter.isExpanded(position)) {
            adapter.expandGroup(position);
        } else {
            ListItem item = adapter.getItem(position);
            VerGroup verGroup = item.getOrder();
            //修改后,选中的应该都放在前面
            GroupInfo info = adapter.getGroupInfo(position);
            if (verGroup.isAllSelected()) {
                VerTicket ticket = verGroup.getVerifyData().getTickets().get(item.getGroupIndex());

                if (ticket.getSelectedIndex() >= 3) {
                    int[] changed = ticket.setlectedToFirst();
                    if (changed != null) {
                        // A four-element result is read as a removal at the first child, an
                        // insertion at changed[1] and a move from changed[2] to changed[3]; any
                        // other length moves changed[0] to changed[1]. All offsets count from the
                        // first child row, info.position + 1.
                        if (changed.length == 4) {
                            adapter.notifyItemRangeRemoved(info.position + 1, 1);
                            adapter.notifyItemInserted(info.position + 1 + changed[1]);
                            adapter.notifyItemMoved(info.position + 1 + changed[2], info.position + 1 + changed[3]);
                        } else {
                            adapter.notifyItemMoved(info.position + 1 + changed[0], info.position + 1 + changed[1]);
                        }
                    }
                }
            }
            adapter.collapseGroup(position);
        }
    }
}
