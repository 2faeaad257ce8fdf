/*
 * Handles clicks on the first option: it returns result code 40 to the caller with btntype "0" and
 * the activity's position, then closes the activity.
 */
package com.brimelia.route.view;

import android.content.Intent;
import android.view.View;

class ChangeTrafficHotelOption0Listener implements View.OnClickListener{
    final ChangeTrafficHotel hotel;
	ChangeTrafficHotelOption0Listener(ChangeTrafficHotel changeTrafficHotel) {
		hotel = changeTrafficHotel;
	}

	@Override
	public void onClick(View arg0) {		
		Intent intent = new Intent();        		
		intent.putExtra("btntype", "0");
        intent.putExtra("position",hotel.position);
		hotel.setResult(40, intent);
		hotel.finish();
	}

}
