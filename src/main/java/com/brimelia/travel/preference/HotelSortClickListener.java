package com.brimelia.travel.preference;

import android.view.View;

/**
 * Each sort option lights its own icon and resets the others, then sets preferType. The codes are
 * first to 1, second to 2, third to 3 and fourth to 0.
 */
class HotelSortClickListener implements View.OnClickListener{

	final HotelActivity activity;
	
	HotelSortClickListener(HotelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362083:
			activity.firstIcon.setImageResource(2130838641);
			activity.secondIcon.setImageResource(2130838630);
			activity.thirdIcon.setImageResource(2130838696);
			activity.fourthIcon.setImageResource(2130838561);
			activity.preferType = 1;
			break;
		case 2131362086:
			activity.firstIcon.setImageResource(2130838640);
			activity.secondIcon.setImageResource(2130838630);
			activity.thirdIcon.setImageResource(2130838697);
			activity.fourthIcon.setImageResource(2130838561);
			activity.preferType = 2;
			break;
		case 2131362089:
			activity.firstIcon.setImageResource(2130838640);
			activity.secondIcon.setImageResource(2130838631);
			activity.thirdIcon.setImageResource(2130838696);
			activity.fourthIcon.setImageResource(2130838561);
			activity.preferType = 3;
			break;
		case 2131362092:
			activity.firstIcon.setImageResource(2130838640);
			activity.secondIcon.setImageResource(2130838630);
			activity.thirdIcon.setImageResource(2130838696);
			activity.fourthIcon.setImageResource(2130838562);
			// The fourth option maps to 0, not 4.
			activity.preferType = 0;
			break;
		}
	}
	
}
