/*
 * Fills a two-text sort row and highlights it when its sort value equals the adapter's selected
 * value. The left and right texts are picked by position, not by value: positions 3 to 6 each
 * choose a pair of string resources, with the variant set by LocaleUtils.isOverseas(). Any other
 * position leaves both texts empty.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.common.util.LocaleUtils;

import com.brimelia.R;

class SortDualHolder {
    TextView leftText;
    TextView rightText;
    ImageView leftIcon;
    ImageView checkIcon;
    final SortAdapter adapter;

    SortDualHolder(SortAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(int position) {
        // The value comes from the adapter's values list at the same position, so the text is
        // fixed by position while the highlight follows the value. Example: in
        // TrafficSortFragment's order, position 3 holds code 8.
        int value = (int) adapter.getItem(position);
        String l = "";
        String rText = "";
        // Positions 3 and 4 use departure strings and positions 5 and 6 use destination strings.
        // In each pair the right text is the opposite end (late for early, early for late) of the
        // left one.
        switch (position) {
            case 3:
                l = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dept_early_en) : adapter.context.getString(R.string.traffic_list_dept_early_zn);
                rText = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dept_late_en) : adapter.context.getString(R.string.traffic_list_late_zn);
                break;
            case 4:
                l = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dept_late_en) : adapter.context.getString(R.string.traffic_list_dept_late_zn);
                rText = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dept_early_en) : adapter.context.getString(R.string.traffic_list_early_zn);
                break;
            case 5:
                l = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dest_early_en) : adapter.context.getString(R.string.traffic_list_dest_early_zn);
                rText = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dest_late_en) : adapter.context.getString(R.string.traffic_list_late_zn);
                break;
            case 6:
                l = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dest_late_en) : adapter.context.getString(R.string.traffic_list_dest_late_zn);
                rText = LocaleUtils.isOverseas() ? adapter.context.getString(R.string.traffic_list_dest_early_en) : adapter.context.getString(R.string.traffic_list_early_zn);
                break;
        }
        leftText.setText(l);
        rightText.setText(rText);
        // Both texts and the icon are set in each branch, so a row never mixes highlighted and
        // plain parts.
        if (value == adapter.selectedValue) {
            leftText.setTextColor(adapter.context.getResources().getColor(R.color.lineColor_45c1f5));
            rightText.setTextColor(adapter.context.getResources().getColor(R.color.lineColor_45c1f5));
            checkIcon.setImageResource(R.drawable.radiochecked);
        } else {
            leftText.setTextColor(adapter.context.getResources().getColor(R.color.text_dark));
            rightText.setTextColor(adapter.context.getResources().getColor(R.color.text_dark));
            checkIcon.setImageResource(R.drawable.radio);
        }
    }
}
