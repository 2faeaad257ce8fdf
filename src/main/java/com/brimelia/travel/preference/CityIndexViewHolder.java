/*
 * Caches the single TextView of a CityIndexAdapter row, used by both header and city rows.
 */
package com.brimelia.travel.preference;

import android.widget.TextView;

class CityIndexViewHolder {
    final CityIndexAdapter adapter;
    TextView nameView;

    CityIndexViewHolder(CityIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
