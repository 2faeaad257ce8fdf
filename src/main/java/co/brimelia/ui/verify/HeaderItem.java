/*
 * Section header row with no order and no children. It wraps a HeaderData that is filled once in
 * the constructor, and getData returns that same instance, so holders bind its title, subtitle and
 * selectable flag.
 */
package co.brimelia.ui.verify;

import co.brimelia.business.verify.ticket.VerGroup;

public class HeaderItem implements ListItem {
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

    HeaderData data = new HeaderData();

    HeaderItem(String title, String subTitle, boolean selectable) {
        data.title = title;
        data.subtitle = subTitle;
        data.selectable = selectable;
    }

    @Override
    public Object getData() {
        return data;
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
