/*
 * Only onTextChanged acts: it hands the full current text to a new SearchCityTimer, together with
 * this watcher.
 */
package com.brimelia.city.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches cities as the user types: each change starts a short timer that searches the text
 * typed so far.
 */
class DestinationTextWatcher implements TextWatcher {

	final DestinationActivity activity;

	DestinationTextWatcher(DestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s.toString() copies the text as it is at this change, so each timer searches exactly
		// what was typed up to that keystroke.
		new SearchCityTimer(this, 300, 300, s.toString()).start();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
