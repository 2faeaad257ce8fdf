/*
 * Holds two text views of a row along with their owning adapter.
 */
package com.brimelia.route.ui;

import android.widget.TextView;

class TwoTextHolder
{
	final DestDurationAdapter owner;
	TextView firstView;
	TextView secondView;
	TwoTextHolder(DestDurationAdapter owner)
	{
		this.owner = owner;
	}
}
