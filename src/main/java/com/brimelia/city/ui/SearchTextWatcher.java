/*
 * Starts searches as the add-city search text changes, switching to search mode before each edit.
 */
package com.brimelia.city.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final AddCityActivity activity;
	
	SearchTextWatcher(AddCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int start, int count,
			int after) {
		activity.searchPanel.setVisibility(View.GONE);
		activity.clearView.setVisibility(View.VISIBLE);
		// selectionIndex acts as a gate: 0 lets one delayed search start and sets it to 1, so
		// further edits are skipped until the search task resets it to 0.
		if (activity.selectionIndex == 0) {
			activity.selectionIndex = 1;
			new SearchDelayTimer(this, 50, 50, cs).start();
		}
	}

	@Override
	public void onTextChanged(CharSequence cs, int start,
			int before, int count) {}

}
