package com.brimelia.route.hotel.ui;

import android.view.View;

/**
 * Any click on the room detail screen closes it.
 */
class HotelRoomDetailClickListener implements View.OnClickListener {
	final HotelRoomDetailActivity activity;

	HotelRoomDetailClickListener(HotelRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
