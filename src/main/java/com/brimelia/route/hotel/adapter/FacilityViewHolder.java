package com.brimelia.route.hotel.adapter;

import android.widget.TextView;

/**
 * Facility item view holder
 *
 */
class FacilityViewHolder {
    /**
     * Caches the label view of one facility row.
     */
    final FacilityAdapter adapter;

    TextView label;

    FacilityViewHolder(FacilityAdapter adapter) {
        this.adapter = adapter;
    }
}
