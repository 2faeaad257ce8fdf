/*
 * Caches the label view of one StringListAdapter row.
 */
package com.brimelia.city.ui;

import android.widget.TextView;

class StringViewHolder {
	TextView label;
}
