/*
 * Keeps a row view and its text child so callers can set the text and show or hide the whole row.
 */
package co.brimelia.ui.base;

import com.brimelia.R;

import android.view.View;
import android.widget.TextView;

public class TextViewHolder {
    private View root;
    public TextView text;

    public TextViewHolder(View v) {
        root = v;
        text = (TextView) v.findViewById(R.id.text);
    }

    public void setText(CharSequence str) {
        text.setText(str);
    }

    public void setVisible(boolean b) {
        // Hiding uses GONE, so the row gives up its layout space.
        root.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
