/*
 * Holds the text view in which HotelListAdapter writes the current-page and total counts for its
 * header row.
 */
package com.brimelia.route.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * Count info view holder
 *
 */
class CountViewHolder extends RecyclerView.ViewHolder {
    final HotelListAdapter adapter;
    TextView countText;

    public CountViewHolder(HotelListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        countText = (TextView) itemView.findViewById(R.id.text_count);
    }

}
