/*
 * Caches the name TextView and check ImageView of one CityAdapter row so getView avoids repeated
 * lookups.
 */
package com.brimelia.travel.preference;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
    final CityAdapter adapter;
    TextView nameView;
    ImageView checkIcon;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }
}
