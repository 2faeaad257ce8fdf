/*
 * Shows a divider row; the layout draws everything, so neither setup nor binding changes any view.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;

import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.DividerItem;
import com.brimelia.R;

public class DividerHolder extends BaseViewHolder {
    public DividerHolder(ViewGroup itemView) {
        super(itemView, R.layout.charge_item_divider);
    }

    @Override
    protected void initViews() {

    }

    public void showDivider(DividerItem divider) {
    }

    @Override
    public void bind(Object data) {
        // The cast still runs, so binding data that is not a DividerItem throws
        // ClassCastException.
        showDivider((DividerItem) data);
    }
}
