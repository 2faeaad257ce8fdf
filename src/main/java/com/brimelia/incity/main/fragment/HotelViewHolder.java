/*
 * Holds the views of one hotel row, looked up once by id when the holder is created, so that each
 * bind in HotelRecAdapter only sets values on them.
 */
package com.brimelia.incity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.R;

import co.brimelia.common.widget.SpringCheckBox;

public class HotelViewHolder extends RecyclerView.ViewHolder {

	final InCityHotelRecFg fragment;
	ImageView photo;
	TextView nameText;
	TextView localNameText;
	TextView scoreText;
	TextView priceText;
	SpringCheckBox favoriteBox;
	TextView distanceText;
	ImageView serviceIcon1;
	ImageView serviceIcon2;
	ImageView serviceIcon3;

	public HotelViewHolder(final InCityHotelRecFg fragment, View itemView) {
		super(itemView);
		this.fragment = fragment;
		photo = (ImageView) itemView.findViewById(R.id.hotel_photo);
		nameText = (TextView) itemView.findViewById(R.id.hotel_name);
		scoreText = (TextView) itemView.findViewById(R.id.hotel_score);
		localNameText = (TextView) itemView.findViewById(R.id.hotel_localname);
		distanceText = (TextView) itemView.findViewById(R.id.hotel_distance);
		// The adapter retags this box with the row position on every bind and swaps its listener
		// around setChecked.
		favoriteBox = (SpringCheckBox) itemView.findViewById(R.id.hotel_favorite);
		priceText = (TextView) itemView.findViewById(R.id.hotel_price);
		// The adapter shows or hides each of the three icons according to the hotel's service
		// values.
		serviceIcon1 = (ImageView) itemView.findViewById(R.id.service_1);
		serviceIcon2 = (ImageView) itemView.findViewById(R.id.service_2);
		serviceIcon3 = (ImageView) itemView.findViewById(R.id.service_3);
	}
}
