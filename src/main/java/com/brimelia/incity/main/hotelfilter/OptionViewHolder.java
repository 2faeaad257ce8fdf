/*
 * Holds the label text and SpringCheckBox of one popup_filter_option row, looked up once when
 * FilterOptionAdapter creates the holder, so that binding reuses them.
 */
package com.brimelia.incity.main.hotelfilter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.SpringCheckBox;

class OptionViewHolder extends RecyclerView.ViewHolder{

    final HotelFilterPopup owner;
    TextView label;

    SpringCheckBox checkBox;
    public OptionViewHolder(HotelFilterPopup owner, View itemView) {
        super(itemView);
        this.owner = owner;
        label = (TextView) itemView.findViewById(R.id.filter_option_name);
        checkBox = (SpringCheckBox) itemView.findViewById(R.id.filter_option_checker);
    }
}
