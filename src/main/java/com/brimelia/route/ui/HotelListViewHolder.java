/*
 * Caches the check icon, name and state views of one hotel row so the adapter can refill a
 * recycled row without looking them up again.
 */
package com.brimelia.route.ui;

import android.widget.ImageView;
import android.widget.TextView;

class HotelListViewHolder {
    final HotelListAdapter adapter;
    ImageView checkIcon;
    TextView hotelNameView;
    TextView stateView;

    HotelListViewHolder(HotelListAdapter a) {
        adapter = a;
    }
}
