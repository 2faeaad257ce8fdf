/*
 * Enables controls based on whether the watched text is empty, and the stage decides which
 * controls. While the code layout is hidden, it toggles the clear button and the send-code link;
 * once the layout shows, it toggles the confirm button.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class VerifyContactTextWatcher implements TextWatcher {

	final VerifyContactInfoFragment fragment;
	
	VerifyContactTextWatcher(VerifyContactInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(fragment.codeLayout.getVisibility() == View.GONE) {
			if (s.toString().equals("")) {
				// INVISIBLE rather than GONE keeps the clear button's space, so the layout does
				// not shift.
				fragment.clearButton.setVisibility(View.INVISIBLE);
				fragment.sendCodeText.setEnabled(false);
			} else {
				fragment.clearButton.setVisibility(View.VISIBLE);
				fragment.sendCodeText.setEnabled(true);
			}
		} else {
			if (s.toString().equals("")) {
				fragment.confirmButton.setEnabled(false);
			} else {
				fragment.confirmButton.setEnabled(true);
			}
		}
	}
}
