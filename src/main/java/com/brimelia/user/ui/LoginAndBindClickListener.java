/*
 * Click listener for LoginAndBindActivity; only the header's left button reacts, closing the
 * activity, and other ids are ignored.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * 帐号绑定页面点击事件Listener
 */
class LoginAndBindClickListener implements View.OnClickListener {

	final LoginAndBindActivity activity;

	LoginAndBindClickListener(LoginAndBindActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.headerButtonLeft:
			activity.finish();
			break;
		}
	}
}
