/*
 * Group row for one ticket of a multi-ticket order, placed after that order's HotelItem. index
 * picks the ticket. The children are that ticket's source items, padded with blanks in state 0.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class SourceItem implements ListItem {
    VerGroup order;
    int index;
    /**
     * Holds the child count that getSubCount returns; it stays 0 for states other than 0 and 1.
     */
    int position;
    int maxCount = 3;
    boolean enabled = true;

    SourceItem(VerGroup order, int index) {
        this.order = order;
        this.index = index;
        switch (order.getState()) {
            case 0: {
                int size = order.getTicketSize(index);
                // Example: 3 sources disable the row and give 4 children, 2 sources also give 4
                // with a blank pad, and 5 sources give 6.
                if (size <= 3) {
                    enabled = false;
                }
                if (size < 3) {
                    size = 4;
                } else {
                    size += 1;
                }
                position = size;
                break;
            }
            case 1:
                position = order.getTicketSize(index);
                break;
        }
    }

    @Override
    public VerGroup getOrder() {
        return order;
    }

    @Override
    public Object getChild(int position) {
        Object child = ItemKind.NULL_ITEM;
        switch (order.getState()) {
            case 0: {
                Object source = order.getTicketSourceItem(index, position);
                // A null source becomes a BLANK spacer in state 0 and a NULL_ITEM in state 1.
                child = source == null ? ItemKind.BLANK : order.getTicketSourceItem(index, position);
                break;
            }
            case 1: {
                Object source = order.getTicketSourceItem(index, position);
                child = source == null ? ItemKind.NULL_ITEM : order.getTicketSourceItem(index, position);
                break;
            }
        }
        return child;
    }

    @Override
    public int getGroupIndex() {
        return index;
    }

    @Override
    public Object getData() {
        // A new RouteSelection is built on every call from the order's route index, this ticket
        // index and the mode.
        return new RouteSelection(order.getVerId().ridx, index, order.getVerId().mode);
    }

    @Override
    public int getSubCount() {
        return position;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
