package com.brimelia.route.hotel.adapter;

import android.widget.TextView;

/**
 * Per-row view cache kept in the row's tag so findViewById runs once per inflated row.
 */
class HotelListHolder {

    final HotelListAdapter2 adapter;

    /**
     * 名字
     */
    TextView nameView;

    HotelListHolder(HotelListAdapter2 adapter) {
        this.adapter = adapter;
    }

}
