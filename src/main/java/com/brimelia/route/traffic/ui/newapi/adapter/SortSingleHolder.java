/*
 * Binds a single-label sort row. It takes the label text from the adapter's labels at the same
 * position. It shows the highlight colour and checked radio drawable only when that position's
 * value equals the adapter's selected value, and the plain colour and radio otherwise.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.widget.TextView;

import com.brimelia.R;

class SortSingleHolder {
    TextView label;

    final SortAdapter adapter;

    SortSingleHolder(SortAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(int position) {
        String l = adapter.labels.get(position);
        int value = (int) adapter.getItem(position);
        if (value == adapter.selectedValue) {
            label.setTextColor(adapter.context.getResources().getColor(R.color.lineColor_45c1f5));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radiochecked, 0);
        } else {
            label.setTextColor(adapter.context.getResources().getColor(R.color.text_dark));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio, 0);
        }
        label.setText(l);
    }
}
