/*
 * Shows a plain text line using the platform's simple_list_item_1 layout. The text styling is
 * applied once in initViews, so each bind only sets the text.
 */
package co.brimelia.ui.ordercharglist.b;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.widget.BaseViewHolder;
import co.brimelia.ui.ordercharglist.a.TextItem;

public class TextHolder extends BaseViewHolder {

    private TextView textView;

    public TextHolder(ViewGroup itemView) {
        super(itemView, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void initViews() {
        // The root of the platform's simple_list_item_1 layout is itself a TextView, so itemView
        // can be cast directly.
        textView = (TextView) itemView;
        textView.setTextColor(0xFF8D919C);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The same converted 20 dp padding goes on top and bottom, with no padding on the sides.
        int padding = DisplayUtils.dpToPx(textView.getContext(), 20.0f);
        textView.setPadding(0, padding, 0, padding);
    }

    public void showText(TextItem item) {
        textView.setText(item.text);
    }

    @Override
    public void bind(Object data) {
        showText((TextItem) data);
    }
}
