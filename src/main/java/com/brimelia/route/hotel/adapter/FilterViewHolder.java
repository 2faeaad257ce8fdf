/*
 * Caches a filter row's title and divider views. FilterAdapter stores it as the row's tag.
 */
package com.brimelia.route.hotel.adapter;

import android.view.View;
import android.widget.TextView;

class FilterViewHolder {
    final FilterAdapter adapter;

    TextView titleText;
    View divider;

    FilterViewHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
