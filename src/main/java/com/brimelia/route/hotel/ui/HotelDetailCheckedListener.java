/*
 * Reacts to the service-availability filter toggle on the hotel detail screen by updating the
 * activity's service list, section title, summary text and select checkbox; other button ids are
 * ignored.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.brimelia.R;

class HotelDetailCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final HotelDetailActivity activity;

	HotelDetailCheckedListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		switch (view.getId()) {
		case R.id.room_detail_service_item_availble_filter:
			// Passes the inverse of the new check state, so checking sends false and unchecking
			// sends true; the title, summary and checkbox updates below run in both cases.
			activity.hideServiceItems(!isChecked);
			activity.findViewById(R.id.room_detail_service_item_title)
					.setVisibility(View.VISIBLE);
			activity.serviceSummaryView.setText(activity
					.getServiceSummary(true));
			activity.selectCheckBox.setVisibility(View.GONE);
			break;
		}
	}

}
