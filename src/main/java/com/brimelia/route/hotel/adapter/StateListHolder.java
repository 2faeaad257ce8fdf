/*
 * Keeps one state list row's name text and state icon so they are looked up only once per inflated
 * row.
 */
package com.brimelia.route.hotel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StateListHolder {

    final StateListAdapter adapter;
	
	/**
	 * 名字
	 */
	TextView nameView;
	ImageView stateView;

    StateListHolder(StateListAdapter adapter) {
        this.adapter = adapter;
    }

}
