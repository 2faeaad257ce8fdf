/*
 * Single group row for an order; its children depend on the order's state. State 0 gives ticket
 * sources padded with blanks, state 1 gives plain sources, and state 4 gives a failure notice
 * followed by plans. count and max are fixed in the constructor, while getChild reads the state on
 * each call.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class RouteItem implements ListItem {
    boolean enabled = true;
    VerGroup order;

    int count;

    int max;

    RouteItem(VerGroup order) {
        this.order = order;
        // States other than 0, 1 and 4, including the state 3 that buildItems also routes here,
        // leave count and max at 0.
        switch (order.getState()) {
            case 0: {
                final int size = order.getTicketSize(0);
                // Example: 2 tickets give 4 children and 5 tickets give 6; getChild returns BLANK
                // for positions that have no source.
                count = size < 3 ? 4 : size + 1;
                max = 3;
                // With three or fewer tickets the row is disabled, and bindToggleItem applies that
                // to the toggle view.
                if (size <= 3) {
                    enabled = false;
                }
                break;
            }
            case 1:
                count = order.getTicketSize(0);
                max = 3;
                break;
            case 4:
                // One extra child holds the failure notice at position 0; max becomes
                // Integer.MAX_VALUE, which getDisplayCount reports.
                count = order.getPlanCount() + 1;
                max = Integer.MAX_VALUE;
        }
    }

    @Override
    public VerGroup getOrder() {
        return order;
    }

    @Override
    public Object getChild(int position) {
        Object child;
        // The extra option always takes the last child slot, after the count children that depend
        // on the state.
        if (VerifyAdapter.showExtra && position == getSubCount() - 1) {
            child = order.isHotel() ? ItemKind.CHANGE_ROOM : ItemKind.CHANGE_TRAFFIC;
        } else {
            child = ItemKind.NULL_ITEM;

            switch (order.getState()) {
                case 0:
                    Object source = order.getTicketSourceItem(0, position);
                    child = source == null ? ItemKind.BLANK : order.getTicketSourceItem(0, position);
                    break;
                case 1:
                    source = order.getTicketSourceItem(0, position);
                    child = source == null ? ItemKind.NULL_ITEM : order.getTicketSourceItem(0, position);
                    break;
                case 4:
                    if (position == 0) {
                        child = order.isHotel() ? ItemKind.HOTEL_FAILED : ItemKind.TRAFFIC_FAILED;
                    } else {
                        child = order.getPlanItem(position - 1);
                    }
                    break;
            }
        }

        return child;
    }

    @Override
    public int getGroupIndex() {
        return 0;
    }

    @Override
    public Object getData() {
        return order;
    }

    @Override
    public int getSubCount() {
        int size = count;
        if (VerifyAdapter.showExtra) size += 1;
        return size;
    }

    @Override
    public int getMaxCount() {
        return max;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
