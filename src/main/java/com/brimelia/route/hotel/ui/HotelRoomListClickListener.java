/*
 * Click handler for the room list screen: the back button closes it and the confirm button hands
 * off to the activity's room count check.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;

import com.brimelia.R;

class HotelRoomListClickListener implements View.OnClickListener{
	final HotelRoomListActivity activity;
	
	HotelRoomListClickListener(HotelRoomListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.backBtn:
			activity.finish();
			break ;
		case R.id.confirm_button:// 点击确定
			activity.checkRoomCount();
			break ;
		}
	}


}
