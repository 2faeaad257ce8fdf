/*
 * Shared by two lists of DestinationActivity: the parent is matched by identity against
 * resultList, then countryList, and the position goes to the matching method.
 */
package com.brimelia.city.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a search result selects or unselects that city; a tap on a country opens its cities.
 */
class DestinationItemClickListener implements AdapterView.OnItemClickListener {

	final DestinationActivity activity;

	DestinationItemClickListener(DestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A parent that matches neither field is ignored, and the row id goes unused.
		if (parent == activity.resultList) {
			activity.onResultSelected(position);
		} else if (parent == activity.countryList) {
			activity.openCountrySelect(position);
		}
	}
}
