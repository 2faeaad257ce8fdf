/*
 * Two static helpers sharing no state: one sets a list's height to the sum of its measured rows,
 * the other splits a string at underscores.
 */
package com.brimelia.user.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List helpers of the booking screens.
 */
public class Utility {

    /** Gives a list inside a scroll view the full height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Built without a convertView and measured with no limits, each row reports its
            // natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows: three rows 50 high with divider 2 give 150 + 2 × 2 =
        // 154, and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** "from_to" split into {from, to}; a missing part is "". */
    public static String[] parsStringJson(String fromTo) {
        String[] parts = fromTo == null ? new String[0] : fromTo.split("_");
        // Only the first two parts are kept, so "a_b_c" gives {"a", "b"}, and null gives two empty
        // parts.
        return new String[]{parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : ""};
    }
}
