/*
 * Keeps the password form's submit button enabled only while the original, new and confirm fields
 * are all non-empty, rechecking after every edit.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ChangePasswordTextWatcher implements TextWatcher {
	final ChangePasswordActivity activity;

	ChangePasswordTextWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable edit) {
		// Only an empty string counts as blank, so a field holding just " " counts as filled and
		// can enable the button.
		if (activity.originalPassword.getText().toString().equals("")
				|| activity.newPassword.getText().toString().equals("")
				|| activity.confirmPassword.getText().toString()
						.equals("")) {
			activity.submitButton.setEnabled(false);
		} else {
			activity.submitButton.setEnabled(true);
		}
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int before) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
