/*
 * Click handler that closes the hotel service screen whichever registered view was tapped.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;

class HotelDetailServiceClickListener implements View.OnClickListener{
	final HotelDetailServiceActivity activity;
	
	HotelDetailServiceClickListener(HotelDetailServiceActivity a){
		activity=a;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
