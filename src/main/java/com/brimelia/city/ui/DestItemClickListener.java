/*
 * Picks one destination on the add-city select screen: cities already selected are ignored, and
 * any other becomes the chosen one, is marked in the adapter and is returned at once.
 */
package com.brimelia.city.ui;

import android.view.View;
import android.widget.AdapterView;

class DestItemClickListener implements AdapterView.OnItemClickListener {

	final AddCityselectActivity activity;
	
	DestItemClickListener(AddCityselectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!activity.selected.contains(activity.cities.get(position))) {
			activity.chosenDest = activity.cities.get(position);
			activity.cityAdapter.setCurrentDest(activity.chosenDest);
			activity.cityAdapter.notifyDataSetChanged();
			activity.returnResult();
		}
	}

}
