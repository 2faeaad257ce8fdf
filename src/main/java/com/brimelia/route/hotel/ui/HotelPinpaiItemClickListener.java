/*
 * Flips a brand row's selection when tapped and refreshes the list so the row redraws.
 */
package com.brimelia.route.hotel.ui;

import android.view.View;
import android.widget.AdapterView;

class HotelPinpaiItemClickListener implements AdapterView.OnItemClickListener {
	final HotelPinpaiActivity activity;

	HotelPinpaiItemClickListener(HotelPinpaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each item must hold a "state" entry; "0" becomes "1", and any other value, including
		// "1", becomes "0".
		if (activity.brandItems.get(position).get("state")
				.equals("0")) {
			activity.brandItems.get(position).put("state", "1");
		} else {
			activity.brandItems.get(position).put("state", "0");
		}
		// Needed because only the backing map changed, and the list redraws only when notified.
		activity.brandAdapter.notifyDataSetChanged();
	}

}
