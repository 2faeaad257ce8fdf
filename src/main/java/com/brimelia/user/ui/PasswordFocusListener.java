/*
 * Focus handler for the set-password screen that swaps the left drawable of the password hint as
 * the watched field gains or loses focus.
 */
package com.brimelia.user.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brimelia.R;

class PasswordFocusListener
		implements
			View.OnFocusChangeListener{
	final SetPasswordActivity activity;

	PasswordFocusListener(SetPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus){
		Drawable drawable = null;
		// One drawable when focused and another when not, each drawn at the start edge at its
		// intrinsic size.
		drawable = hasFocus ? activity.getResources().getDrawable(R.drawable.all_300_300_300)
				: activity.getResources().getDrawable(R.drawable.all_c3_50_50_50);
    this.activity.passwordHint.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}
}
