/*
 * Holds the name view of one hotel list row, together with the adapter that created it.
 */
package com.brimelia.route.hotel.adapter;

import android.widget.TextView;

class HotelListHolder {

    final HotelSortAdapter adapter;

    /**
     * 名字
     */
    TextView nameView;

    HotelListHolder(HotelSortAdapter adapter) {
        this.adapter = adapter;
    }

}
