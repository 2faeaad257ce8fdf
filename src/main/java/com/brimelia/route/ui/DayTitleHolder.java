/*
 * Holds the title text view of a title row and sets its text from a string.
 */
package com.brimelia.route.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

class DayTitleHolder
{
	TextView textView;

	public DayTitleHolder(View itemView)
	{
		textView = (TextView) itemView.findViewById(R.id.title);
	}

	public void bindText(String title)
	{
		// An empty or null title leaves the text a reused row already showed.
		if (!TextUtils.isEmpty(title))
		{
			textView.setText(title);
		}
	}
}
