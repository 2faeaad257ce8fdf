/*
 * Toggles one facility per tap: it flips the "state" value of the tapped map in facilityItems
 * between "0" and "1", then notifies the adapter so the row redraws.
 */
package com.brimelia.travel.preference;

import android.view.View;
import android.widget.AdapterView;

class HotelFacilityItemClickListener implements AdapterView.OnItemClickListener{

	final HotelfacilitiesActivity activity;
	
	HotelFacilityItemClickListener(HotelfacilitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any value other than "0" counts as on and becomes "0", so the value is always "0" or "1"
		// after the first tap.
		if(activity.facilityItems.get(position).get("state").equals("0")){
			activity.facilityItems.get(position).put("state", "1");
		}else{
			activity.facilityItems.get(position).put("state", "0");
		}
		activity.facilityAdapter.notifyDataSetChanged();
	}
	
}
