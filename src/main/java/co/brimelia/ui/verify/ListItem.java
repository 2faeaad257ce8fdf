/*
 * Common contract for every row the verify adapter shows: its order, children, counts and enabled
 * state.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public interface ListItem {
    VerGroup getOrder();

    Object getChild(int position);

    int getGroupIndex();

    Object getData();

    int getSubCount();

    int getMaxCount();

    boolean isEnabled();
}
