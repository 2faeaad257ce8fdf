/*
 * Spacer row between route groups. It has no order, data or children, reports group index 0 and is
 * disabled, so the adapter gives it spacer view type 5.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class EmptyItem implements ListItem{
    @Override
    public VerGroup getOrder() {
        return null;
    }

    @Override
    public Object getChild(int position) {
        return null;
    }

    @Override
    public int getGroupIndex() {
        return 0;
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getSubCount() {
        return 0;
    }

    @Override
    public int getMaxCount() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

}
