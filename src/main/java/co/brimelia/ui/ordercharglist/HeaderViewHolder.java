/*
 * Fills a header row: bind casts its item to HeaderItem and puts the text into the combo_title
 * view, so only HeaderItem objects may reach it.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.view.View;
import android.widget.TextView;

class HeaderViewHolder extends BaseViewHolder {
    TextView titleView;

    HeaderViewHolder(View v) {
        super(v);
        titleView = (TextView) v.findViewById(R.id.combo_title);
    }

    @Override
    public void bind(Object o) {
        HeaderItem headerItem = (HeaderItem) o;
        titleView.setText(headerItem.text);
    }

}
