/*
 * Passes each focus change of the view it is attached to, along with the new focus state, to the
 * fragment's tip icon update.
 */
package com.brimelia.user.ui;

import android.view.View;

// 输入框焦点改变监听
class VerifyFocusChangeListener implements View.OnFocusChangeListener {
	
	final VerifyContactInfoFragment fragment;
	
	VerifyFocusChangeListener(VerifyContactInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		fragment.updateTipIcon(hasFocus);
	}
}
