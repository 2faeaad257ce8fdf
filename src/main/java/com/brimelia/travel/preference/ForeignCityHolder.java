/*
 * Keeps one row's label and icon views together, owned by a CitySelectAdapter, so a row's views
 * are found once.
 */
package com.brimelia.travel.preference;

import android.widget.ImageView;
import android.widget.TextView;

class ForeignCityHolder {
	final CitySelectAdapter owner;
	
	ForeignCityHolder(CitySelectAdapter owner) {
		this.owner = owner;
	}

	TextView label;
	ImageView icon;
}
