/*
 * Text watcher on the set-password screen that keeps the submit button and the forgot text in step
 * with whether the password field is empty.
 */
package com.brimelia.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher
		implements
			TextWatcher{
	final SetPasswordActivity activity;

	PasswordTextWatcher(SetPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s){
		// Checked after every edit: empty text disables submit and hides the forgot text while
		// keeping its space; any character enables and shows both.
		if (s.toString().equals("")){
      this.activity.submitButton.setEnabled(false);
      this.activity.forgotText.setVisibility(View.INVISIBLE);
		}else{
      this.activity.submitButton.setEnabled(true);
      this.activity.forgotText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after){
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){
	}
}
