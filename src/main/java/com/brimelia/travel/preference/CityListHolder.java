/*
 * Caches one city row's label and icon views so CityListAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.brimelia.travel.preference;

import android.widget.ImageView;
import android.widget.TextView;

class CityListHolder {

	final CityListAdapter owner;
	
	CityListHolder(CityListAdapter owner) {
		this.owner = owner;
	}

	TextView label;
	ImageView icon;
}
