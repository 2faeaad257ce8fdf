/*
 * Holds the single text view of a row; used for date rows.
 */
package com.brimelia.route.ui;

import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

class SingleTextHolder
{
	TextView textView;

	public SingleTextHolder(View itemView)
	{
		textView = (TextView) itemView.findViewById(R.id.text);
	}
}
