/*
 * Builds the dialog's content in code as a vertical LinearLayout of TextViews, one per line of
 * text, in list order, and ends with a single line for the total.
 */
package co.brimelia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.common.util.StringResourceHelper;

import java.util.List;

/**
 * The breakdown of an order's price: one line per item (its title and price, with its note
 * below where it has one), then the total.
 */
public class FeeDetailDialog extends Dialog {

    /** One line of the breakdown. */
    public static class FeeDetailItem {
        public String title;
        public String price;
        public String note;
    }

    public FeeDetailDialog(Context context, List<FeeDetailItem> items, int total) {
        super(context);
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated; for example, density 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        lines.setPadding(padding, padding, padding, padding);
        // items must not be null; an empty list leaves only the total line.
        for (FeeDetailItem item : items) {
            // Title and price are joined by two spaces, for example "Room  300".
            lines.addView(line(context, item.title + "  " + item.price));
            if (!TextUtils.isEmpty(item.note)) {
                lines.addView(line(context, item.note));
            }
        }
        // The total line is the text from StringResourceHelper.getDefaultText() followed directly
        // by total, with no separator.
        lines.addView(line(context, StringResourceHelper.getDefaultText() + total));
        setContentView(lines);
    }

    private static TextView line(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
