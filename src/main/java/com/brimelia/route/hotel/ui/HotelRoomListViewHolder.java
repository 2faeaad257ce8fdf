/*
 * Per-row cache of a room row's picture and six text views, filled by the room list adapter.
 */
package com.brimelia.route.hotel.ui;

import android.widget.ImageView;
import android.widget.TextView;

class HotelRoomListViewHolder {
	final HotelRoomListAdapter adapter;
	ImageView imageView;
	TextView text1, text2, text3, text4, text5, text6;
	
	HotelRoomListViewHolder(HotelRoomListAdapter a){
		adapter=a;
	}
}
