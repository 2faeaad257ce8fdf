/*
 * Holds the views of one hotel row and reports a click on the whole row to an OnItemClickListener
 * as a hotel index. HotelListAdapter fills these views when it binds the row.
 */
package com.brimelia.route.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimelia.R;

/**
 * Hotel item view holder
 *
 */
class HotelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final HotelListAdapter adapter;

    TextView ticketLabel;
    TextView nameText;
    TextView localNameText;
    TextView priceText;
    TextView scoreText;
    TextView distanceText;
    ImageView selectedIcon;
    LinearLayout serviceLayout;
    ImageView hotelImage;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener clickListener;

    /**
     * Each icon is shown or hidden on its own by HotelListAdapter, according to a specific service
     * code.
     */
    ImageView serviceIcon1, serviceIcon2, serviceIcon3;

    public HotelViewHolder(HotelListAdapter adapter, View itemView, OnItemClickListener clickListener) {
        super(itemView);
        this.adapter = adapter;
        this.clickListener = clickListener;
        ticketLabel = (TextView) itemView.findViewById(R.id.tickit_label);
        nameText = (TextView) itemView.findViewById(R.id.hotel_name);
        localNameText = (TextView) itemView.findViewById(R.id.local_hotel_name);
        priceText = (TextView) itemView.findViewById(R.id.price);
        scoreText = (TextView) itemView.findViewById(R.id.score);
        distanceText = (TextView) itemView.findViewById(R.id.distance);
        selectedIcon =  (ImageView) itemView.findViewById(R.id.selected_icon);
        serviceLayout = (LinearLayout)itemView.findViewById(R.id.hotel_service_layout);
        hotelImage = (ImageView) itemView.findViewById(R.id.img_hotel);
        serviceIcon1 = (ImageView) itemView.findViewById(R.id.hotel_service_icon1);
        serviceIcon2 = (ImageView) itemView.findViewById(R.id.hotel_service_icon2);
        serviceIcon3 = (ImageView) itemView.findViewById(R.id.hotel_service_icon3);

        // The holder itself handles clicks on the row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Subtracts one for the header row, so the first hotel reports 0. While the row is
            // being removed, getAdapterPosition can return RecyclerView.NO_POSITION (-1), which
            // arrives here as -2.
            clickListener.onItemClick(v, getAdapterPosition() - 1);
        }
    }
}
