/*
 * Toggles a tapped city in or out of the selection on the city-picking screen, capping it at
 * twelve, then redraws the list so its icons match.
 */
package com.brimelia.city.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final SelectCityActivity activity;
	
	CityItemClickListener(SelectCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.trackPageStart("tra_dest_city_click");
		if (!activity.selectedDests.contains(activity.cities.get(position))) {
			// More than eleven already chosen means the cap is reached: with 12 selected, tapping
			// an unselected city shows a hint instead of adding it.
			if (activity.selectedDests.size() > 11) {

				UserApplication.getInstance().showToast(activity, activity.getResources().getString(R.string.stop_num_hint));
			} else {
				activity.addSelectedDest(activity.cities.get(position));
			}
		} else {
			activity.selectedManager.removeDest(activity.cities.get(position).getName());
		}
		activity.cityAdapter.notifyDataSetChanged();
	}

}
