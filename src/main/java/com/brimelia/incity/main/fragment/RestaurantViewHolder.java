/*
 * Holds the views of one restaurant row, found once by id when the holder is created and then
 * filled by RestaurantRecAdapter on each bind.
 */
package com.brimelia.incity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.SpringCheckBox;

public class RestaurantViewHolder extends RecyclerView.ViewHolder {

	final InCityRestaurantRecFg fragment;
	public ImageView photo;
	public TextView nameText;
	public TextView scoreText;
	public TextView tagText;
	public TextView priceText;
	public TextView hiddenText;
	public TextView brimeliaTagText;
	public SpringCheckBox checkBox;

	public RestaurantViewHolder(final InCityRestaurantRecFg fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		// The photo, score and price use hotel_ ids, so the restaurant row layout must define
		// views with those ids.
		photo = (ImageView) itemView.findViewById(R.id.hotel_photo);
		nameText = (TextView) itemView.findViewById(R.id.restaurant_name);
		checkBox = (SpringCheckBox) itemView.findViewById(R.id.restaurant_favorite);
		scoreText = (TextView) itemView.findViewById(R.id.hotel_score);
		tagText = (TextView) itemView.findViewById(R.id.restaurant_tag);
		// The adapter sets this view invisible on every bind.
		hiddenText = (TextView) itemView.findViewById(R.id.restaurant_hidden_name);
		brimeliaTagText = (TextView) itemView.findViewById(R.id.restaurant_brimelia_tag);
		priceText = (TextView) itemView.findViewById(R.id.hotel_price);
	}
}
