/*
 * Group row that heads a multi-ticket order; buildItems follows it with one SourceItem per ticket.
 * It exposes the order as its data and reports group index -1. It has one child, a change-room or
 * change-traffic option, only while the static showExtra flag is set.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class HotelItem implements ListItem {
    VerGroup order;

    HotelItem(VerGroup verGroup) {
        order = verGroup;
    }

    @Override
    public VerGroup getOrder() {
        return order;
    }

    @Override
    public Object getChild(int position) {
        return VerifyAdapter.showExtra ?
                (order.isHotel() ? ItemKind.CHANGE_ROOM : ItemKind.CHANGE_TRAFFIC)
                : ItemKind.NULL_ITEM;
    }

    @Override
    public int getGroupIndex() {
        return -1;
    }

    @Override
    public Object getData() {
        return order;
    }

    @Override
    public int getSubCount() {
        return VerifyAdapter.showExtra ? 1 : 0;
    }

    @Override
    public int getMaxCount() {
        return VerifyAdapter.showExtra ? 1 : 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
