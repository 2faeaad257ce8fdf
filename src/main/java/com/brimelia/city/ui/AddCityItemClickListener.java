/*
 * One listener serves two lists of AddCityActivity. It tells them apart by comparing the parent
 * with the activity's resultList and countryList fields, and passes the tapped position on.
 */
package com.brimelia.city.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a search result adds that city; a tap on a country opens its city list.
 */
class AddCityItemClickListener implements AdapterView.OnItemClickListener {

	final AddCityActivity activity;

	AddCityItemClickListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The comparison is by identity, so a tap from any other list does nothing, and the row id
		// is never used.
		if (parent == activity.resultList) {
			activity.addCityAt(position);
		} else if (parent == activity.countryList) {
			activity.openCitySelector(position);
		}
	}
}
