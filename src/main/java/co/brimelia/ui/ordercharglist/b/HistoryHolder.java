/*
 * Binds one order history entry, setting the date, description and every status view on each bind.
 * Setting every view each time means a recycled row keeps nothing from its previous entry. Clicks
 * anywhere on the row go to performItemClick with the row's adapter position.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

import co.brimelia.common.util2.DateUtils;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.HistoryItem;

public class HistoryHolder extends BaseViewHolder implements View.OnClickListener {
    private TextView dateText;
    private TextView descText;

    private View stateTwo;
    private View stateOneTag;
    private View refundTag;
    private View payTag;
    private View dividerTop;
    private View dividerBottom;

    public HistoryHolder(ViewGroup itemView) {
        super(itemView, R.layout.charge_item_history);
    }

    @Override
    protected void initViews() {
        itemView.setOnClickListener(this);
        dateText = (TextView) findView(R.id.textview_label);
        descText = (TextView) findView(R.id.textview_info);
        dividerTop = findView(R.id.history_divider_top);
        dividerBottom = findView(R.id.history_divider_bottom);
        stateTwo = findView(R.id.ingoing);
        stateOneTag = findView(R.id.order_statex_history);
        refundTag = findView(R.id.refund_tag);
        payTag = findView(R.id.pay_tag);
    }

    public void showHistory(HistoryItem item) {
        // The date uses the pay_date_format4 resource pattern, and the description text comes
        // straight from the history entry.
        dateText.setText(DateUtils.formatDate(UserApplication.getInstance().getString(R.string.pay_date_format4), item.history.getTime()));
        descText.setText(item.history.desc);
        // Types 0 and 1 get two different darker colors for date and description; every other type
        // gets the same muted color on both.
        dateText.setTextColor(item.type == 0 || item.type == 1 ? 0xFF506478 : 0xFFBFC4D2);
        descText.setTextColor(item.type == 0 || item.type == 1 ? 0xFF475059 : 0xFFBFC4D2);
        // Two separate tags follow stat: stat 2 shows stateTwo, stat 1 shows stateOneTag, and any
        // other value hides both.
        stateTwo.setVisibility(item.stat == 2 ? View.VISIBLE : View.GONE);
        stateOneTag.setVisibility(item.stat == 1 ? View.VISIBLE : View.GONE);
        // The two tags overlap on type 2, so type 2 shows both, type 3 only the refund tag, type 1
        // only the pay tag, and type 0 neither.
        refundTag.setVisibility(item.type == 2 || item.type == 3 ? View.VISIBLE : View.GONE);
        payTag.setVisibility(item.type == 2 || item.type == 1 ? View.VISIBLE : View.GONE);
        // Both dividers appear only for types 0 and 3; for example, type 2 gets both tags and
        // muted text but no dividers.
        dividerBottom.setVisibility((item.type == 3 || item.type == 0) ? View.VISIBLE : View.GONE);
        dividerTop.setVisibility((item.type == 3 || item.type == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bind(Object data) {
        showHistory((HistoryItem) data);
    }

    @Override
    public void onClick(View v) {
        performItemClick(this.getAdapterPosition(), v);
    }
}
