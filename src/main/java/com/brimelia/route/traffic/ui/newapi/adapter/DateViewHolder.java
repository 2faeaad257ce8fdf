/*
 * Holds the label view of one date row so a recycled row can skip the view lookup.
 */
package com.brimelia.route.traffic.ui.newapi.adapter;

import android.widget.TextView;

class DateViewHolder {
    final DateListAdapter adapter;

    TextView label;

    DateViewHolder(DateListAdapter adapter) {
        this.adapter = adapter;
    }
}
