/*
 * Click handler for the register head screen: back cancels and finishes, while the register and
 * login buttons hand off to the activity.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.view.View;

import com.brimelia.R;

  class RegisterHeadClickListener
		implements
			View.OnClickListener{
	final RegisterHeadActivity activity;

	RegisterHeadClickListener(RegisterHeadActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.nav_back:
				// RESULT_CANCELED tells the caller that no choice was made.
				this.activity.setResult(Activity.RESULT_CANCELED);
				this.activity.finish();
				break;

			case R.id.register_head_btn_register:
				this.activity.goRegister();
				break;

			case R.id.register_head_btn_login:
				this.activity.goLogin();
				break;
		}
	}
}
