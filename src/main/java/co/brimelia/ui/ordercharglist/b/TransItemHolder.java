/*
 * Shows a transfer stop as one line of text already built by TrafficTransItem.getDisplayText.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.TrafficTransItem;

public class TransItemHolder extends BaseViewHolder {

    private TextView transText;

    public TransItemHolder(ViewGroup parent) {
        super(parent, R.layout.charge_item_trans);
    }

    @Override
    protected void initViews() {
        transText = (TextView) findView(R.id.textview_label);
    }

    public void showTransItem(TrafficTransItem item) {
        transText.setText(item.getDisplayText());
    }

    @Override
    public void bind(Object data) {
        showTransItem((TrafficTransItem) data);
    }
}
