package com.brimelia.route.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brimelia.R;

/**
 * Holds the note text view of a note row and sets its text from a string.
 */
class DayNoteHolder 
{
	TextView textView ;
	public DayNoteHolder(View itemView)
	{
		textView = (TextView) itemView.findViewById(R.id.note_text);
	}
	
	public void bindText(String title)
	{
		// An empty or null string leaves whatever text a reused row already showed.
		if (!TextUtils.isEmpty(title))
		{
			textView.setText(title);
		}
	}
}
