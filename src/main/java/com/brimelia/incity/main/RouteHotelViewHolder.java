/*
 * Holds a hotel row's photo, name, address, time, price, rating and delete views, looked up by id
 * in the constructor. Several fields use ids named for other content: timeView reads the address
 * id, priceView the comment id and ratingView the price id.
 */
package com.brimelia.incity.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

public class RouteHotelViewHolder extends ExpandableViewHolder {

    TextView nameView;
    public ImageView photoView;
    TextView addressView;
    TextView ratingView;
    TextView priceView;
    TextView timeView;
    ImageButton deleteButton;


    public RouteHotelViewHolder(View itemView) {
        super(itemView);

        photoView = (ImageView) itemView.findViewById(R.id.route_hotel_photo);

        nameView = (TextView) itemView.findViewById(R.id.incity_item_name_view);
        timeView = (TextView) itemView.findViewById(R.id.incity_item_address_view);

        addressView = (TextView) itemView.findViewById(R.id.route_hotel_address_view);
        priceView = (TextView) itemView.findViewById(R.id.incity_item_comment_view);

        deleteButton = (ImageButton) itemView.findViewById(R.id.incity_item_delete_day);
        // Makes the base class's iconView point at the photo.
        iconView = photoView;

        ratingView = (TextView) itemView.findViewById(R.id.route_hotel_item_price_view);
    }
}
