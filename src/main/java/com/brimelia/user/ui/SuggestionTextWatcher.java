/*
 * Keeps the feedback box, its submit button and its n/500 counter in step after each edit, and
 * clears input that is only whitespace.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SuggestionTextWatcher implements TextWatcher {
	final PersonalCenterSuggestionActivity activity;
	SuggestionTextWatcher(PersonalCenterSuggestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		String editContent = activity.contentEdit.getText().toString();

		if (editContent.trim().length() == 0) {
			// Clearing the Editable fires this watcher again; that pass sees "" and deletes
			// nothing, so it stops there. E.g. "  " becomes "" and the counter shows 0/500.
			s.delete(0, editContent.length());
			activity.submitButton.setEnabled(false);
			activity.countView.setText("0/500");

		} else {
			activity.submitButton
					.setEnabled(editContent.length() > 0 ? true : false);
			// Counts the untrimmed length, so "hi " shows 3/500.
			activity.countView.setText(String.valueOf(editContent.length())
					+ "/500");
		}
		
	}
	}
