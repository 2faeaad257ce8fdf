/*
 * Holds the five text views of one comment row, cached in the row's tag so a reused row skips
 * findViewById.
 */
package com.brimelia.route.hotel.ui;

import android.widget.TextView;

class HotelCommentViewHolder {
    TextView titleView;
    TextView contentView;
    TextView usernameView;
    TextView timeView;
    TextView srcView;
    final HotelCommentAdapter adapter;

    HotelCommentViewHolder(HotelCommentAdapter adapter){
        this.adapter = adapter;
    }

}
