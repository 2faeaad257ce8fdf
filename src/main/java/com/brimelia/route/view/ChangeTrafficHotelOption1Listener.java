/*
 * Handles clicks on the second option: it returns result code 40 to the caller with btntype "1"
 * and the activity's position, then closes the activity.
 */
package com.brimelia.route.view;

import android.content.Intent;
import android.view.View;

class ChangeTrafficHotelOption1Listener implements View.OnClickListener{
    final ChangeTrafficHotel hotel;
	ChangeTrafficHotelOption1Listener(ChangeTrafficHotel changeTrafficHotel) {
		hotel = changeTrafficHotel;
	}

	@Override
	public void onClick(View arg0) {		
		Intent intent = new Intent();      		
		intent.putExtra("btntype", "1");
        intent.putExtra("position",hotel.position);
		hotel.setResult(40, intent);
		hotel.finish();
	}

}
