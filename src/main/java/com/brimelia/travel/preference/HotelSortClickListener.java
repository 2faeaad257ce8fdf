/*
 * Lets the user pick one of four hotel sort options on HotelActivity. Each handled id resets all
 * four icons so that only the tapped option's icon shows its "_2" image, then stores that option's
 * code in preferType. The first icon uses the global_prefer drawables and the other three use the
 * hotel_prefer ones. A tap on any other id changes nothing.
 */
package com.brimelia.travel.preference;

import android.view.View;
import com.brimelia.R;

class HotelSortClickListener implements View.OnClickListener{

	final HotelActivity activity;
	
	HotelSortClickListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotelPreferCostFirst:
			activity.firstIcon.setImageResource(R.drawable.global_prefer_icon_first_img_2);
			activity.secondIcon.setImageResource(R.drawable.hotel_prefer_icon_second_img);
			activity.thirdIcon.setImageResource(R.drawable.hotel_prefer_icon_third_img);
			activity.fourthIcon.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			// Cost first stores 1. The codes follow 1, 2, 3, 0 down the four options, so anything
			// reading preferType must use these values and not the row order.
			activity.preferType = 1;
			break;
		case R.id.hotelPreferConsortFirst:
			activity.firstIcon.setImageResource(R.drawable.global_prefer_icon_first_img);
			activity.secondIcon.setImageResource(R.drawable.hotel_prefer_icon_second_img_2);
			activity.thirdIcon.setImageResource(R.drawable.hotel_prefer_icon_third_img);
			activity.fourthIcon.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			activity.preferType = 2;
			break;
		case R.id.hotelPreferFourStarFirst:
			activity.firstIcon.setImageResource(R.drawable.global_prefer_icon_first_img);
			activity.secondIcon.setImageResource(R.drawable.hotel_prefer_icon_second_img);
			activity.thirdIcon.setImageResource(R.drawable.hotel_prefer_icon_third_img_2);
			activity.fourthIcon.setImageResource(R.drawable.hotel_prefer_icon_fourth_img);
			activity.preferType = 3;
			break;
		// The fourth option stores 0, not 4. That makes 0 the same value a HotelActivity would
		// hold if no option had been tapped, assuming its field starts at the int default.
		case R.id.hotelPreferThreeStarFirst:
			activity.firstIcon.setImageResource(R.drawable.global_prefer_icon_first_img);
			activity.secondIcon.setImageResource(R.drawable.hotel_prefer_icon_second_img);
			activity.thirdIcon.setImageResource(R.drawable.hotel_prefer_icon_third_img);
			activity.fourthIcon.setImageResource(R.drawable.hotel_prefer_icon_fourth_img_2);
			activity.preferType = 0;
			break;
		}
	}
	
}
