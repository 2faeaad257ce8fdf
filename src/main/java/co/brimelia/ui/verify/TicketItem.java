/*
 * Group row for a state-15 order. Its children are a fixed list of notices and change options,
 * picked once in the constructor from whether the order is a hotel, is sold out and allows a room
 * change.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class TicketItem implements ListItem {
    VerGroup order;

    /**
     * Every TicketItem shares these arrays, so writing into one would change the options of all
     * items that use it.
     */
    static final ItemKind[] roomOptions = {ItemKind.HOTEL_SELLOUT, ItemKind.CHANGE_ROOM, ItemKind.CHANGE_HOTEL};
    static final ItemKind[] hotelOnlyOptions = {ItemKind.HOTEL_SELLOUT, ItemKind.CHANGE_HOTEL};
    static final ItemKind[] fallbackOptions = {ItemKind.CHANGE_HOTEL};
    static final ItemKind[] trafficOnlyOptions = {ItemKind.CHANGE_TRAFFIC};
    ItemKind[] options;
    int size;
    int maxCount = 3;

    TicketItem(VerGroup verGroup) {
        this.order = verGroup;
        if (order.isHotel()) {
            if (order.isSellout()) {
                options = order.canChangeRoomType() ? roomOptions : hotelOnlyOptions;
            } else {
                options = fallbackOptions;
            }
        } else {
            options = trafficOnlyOptions;
        }

        size = options.length;
    }

    @Override
    public VerGroup getOrder() {
        return order;
    }

    @Override
    public Object getChild(int position) {
        // Positions past the end of the options give NULL_ITEM, which getChildViewType maps to the
        // base adapter's default type.
        return position < options.length ? options[position] : ItemKind.NULL_ITEM;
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
        return size;
    }

    @Override
    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
