/*
 * Binds a section header: title, content, an optional tip and one of three mark patterns picked by
 * the item's type. Title and content are set on every bind. The marks change only for types 1, 2
 * and 3.
 */
package co.brimelia.ui.ordercharglist.b;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.SectionTitleItem;

public class SectionTitleHolder extends BaseViewHolder {
    private TextView title;
    private TextView content;
    private TextView tip;
    private View markOne;
    private View markTwo;
    private View markThree;

    public SectionTitleHolder(ViewGroup itemView) {
        super(itemView, R.layout.charge_item_section_title);
    }

    @Override
    protected void initViews() {
        title = (TextView) findView(R.id.textview_label);
        content = (TextView) findView(R.id.textview_info);
        markOne = findView(R.id.mark_one);
        markThree = findView(R.id.mark_three);
        markTwo = findView(R.id.mark_two);
        tip = (TextView) findView(R.id.section_tip);
    }

    public void showSectionTitle(SectionTitleItem item) {
        title.setText(item.title);
        content.setText(item.content);
        tip.setVisibility(item.tipVisible ? View.VISIBLE : View.GONE);
        // When the tip is hidden, its text is also cleared, so a recycled row never holds an old
        // tip.
        tip.setText(item.tipVisible ? item.tip : "");
        // Type 1 shows marks one and two, type 2 shows only mark two, and type 3 shows only mark
        // three. Any other type has no case here, so the marks keep whatever an earlier bind set.
        switch (item.type) {
            case 1:
                markOne.setVisibility(View.VISIBLE);
                markTwo.setVisibility(View.VISIBLE);
                markThree.setVisibility(View.GONE);
                break;
            case 2:
                markOne.setVisibility(View.GONE);
                markTwo.setVisibility(View.VISIBLE);
                markThree.setVisibility(View.GONE);
                break;
            case 3:
                markOne.setVisibility(View.GONE);
                markTwo.setVisibility(View.GONE);
                markThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bind(Object data) {
        showSectionTitle((SectionTitleItem) data);
    }
}
