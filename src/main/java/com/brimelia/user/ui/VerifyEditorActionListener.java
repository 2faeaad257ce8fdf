/*
 * Handles the Go key on the contact and code inputs by clicking the send-code link when the input
 * is not empty. For the code input it first starts page tracking 30301 and hides the keyboard.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brimelia.R;

class VerifyEditorActionListener implements TextView.OnEditorActionListener {
	final VerifyContactInfoFragment fragment;
	
	VerifyEditorActionListener(VerifyContactInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch(v.getId()) {
		case R.id.contact_input:
			if (actionId == EditorInfo.IME_ACTION_GO) {
				if (!fragment.contactInput.getText().toString().equals("")) {
					fragment.sendCodeText.performClick();
				}
				// Go is consumed even when the text is empty, so the keyboard's default action
				// does not run. Other actions and other views return false.
				return true;
			}
			break;
		case R.id.code_input:
			if (actionId == EditorInfo.IME_ACTION_GO) {
				// Tracking starts on every Go, even when the code is empty.
				fragment.trackPageStart("30301");
				if (!fragment.codeInput.getText().toString().equals("")) {
					InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0) ;
					}
					fragment.sendCodeText.performClick();
				}
				return true;
			}
			break;
			default:
				break;
		}
		return false;
	}
}
