/*
 * Caches a destination row's name and icon views so a recycled row is rebound without looking them
 * up again.
 */
package com.brimelia.city.ui;

import android.widget.ImageView;
import android.widget.TextView;

class DestListViewHolder {
	TextView nameView;
	ImageView iconView;
	
	final DestListAdapter outer;
	
	DestListViewHolder(DestListAdapter adapter) {
		super();
		this.outer = adapter;
	}
}
