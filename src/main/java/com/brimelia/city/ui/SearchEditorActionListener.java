/*
 * Starts a destination search when the keyboard's search, send or done action fires or Enter is
 * pressed down, sending the trimmed text while storing the untrimmed text as lastQuery.
 */
package com.brimelia.city.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brimelia.city.entity.SearchCityAsk;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final DestinationActivity activity;
	
	SearchEditorActionListener(DestinationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_SEND
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
				&& KeyEvent.ACTION_DOWN == event.getAction())) {

            SearchCityAsk ask = new SearchCityAsk();
			ask.setKey(textView.getText().toString().trim());
			activity.lastQuery = textView.getText().toString();
			new DestinationSearchTask(activity).execute(ask);
		}
		// Returns true for every action, including ones that started no search, so the event
		// counts as consumed.
		return true;
	}

}
