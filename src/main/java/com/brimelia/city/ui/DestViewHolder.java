/*
 * Holds the name and icon views of one DestinationAdapter row, stored in the row's tag for reuse.
 */
package com.brimelia.city.ui;

import android.widget.ImageView;
import android.widget.TextView;

class DestViewHolder {
	TextView nameView;
	ImageView iconView;
	
	final DestinationAdapter outer;
	
	DestViewHolder(DestinationAdapter adapter) {
		super();
		this.outer = adapter;
	}
}
