/*
 * Caches an option row's title view. OptionAdapter keeps it in the row's tag.
 */
package com.brimelia.route.hotel.adapter;

import android.widget.TextView;

class OptionViewHolder {
    final OptionAdapter adapter;

    TextView titleText;

    OptionViewHolder(OptionAdapter adapter) {
        this.adapter = adapter;
    }
}
