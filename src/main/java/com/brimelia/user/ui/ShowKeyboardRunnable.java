/*
 * Opens the soft keyboard for the fragment's code input when run, using the input method service
 * taken from that input's own context.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	
	final VerifyContactInfoFragment fragment;
	
	ShowKeyboardRunnable(VerifyContactInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) fragment.codeInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.codeInput, 0);
	}
}
